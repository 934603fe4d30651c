/*
 * Kotlin zero-argument function whose invoke() returns the result of the static
 * BaseItemBinder.a(); the int constructor ignores its argument.
 */
package binders;

import com.chad.library.adapter.base.binder.BaseItemBinder;

import kotlin.jvm.functions.Function0;

public final class BaseItemBinderAProvider implements Function0 {
    public BaseItemBinderAProvider() {
    }

    @Override
    public final Object invoke() {
        return BaseItemBinder.a();
    }

    public BaseItemBinderAProvider(int ignored) {
    }
}
