package app.signal;

import kotlinx.coroutines.debug.AgentPremain;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalForwarder implements SignalHandler {

    public SignalForwarder() {}

    // Hands the received signal on to the coroutines debug agent.
    @Override
    public void handle(Signal signal) {
        AgentPremain.a(signal);
    }

    /**
     * The int argument is never read; both constructors build the same handler.
     */
    public SignalForwarder(int ignored) {}
}
