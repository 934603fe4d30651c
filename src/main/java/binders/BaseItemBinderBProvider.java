/*
 * Kotlin zero-argument function whose invoke() returns the result of the static
 * BaseItemBinder.b(); the int constructor ignores its argument.
 */
package binders;

import com.chad.library.adapter.base.binder.BaseItemBinder;

import kotlin.jvm.functions.Function0;

public final class BaseItemBinderBProvider implements Function0 {
    public BaseItemBinderBProvider() {
    }

    @Override
    public final Object invoke() {
        return BaseItemBinder.b();
    }

    public BaseItemBinderBProvider(int ignored) {
    }
}
