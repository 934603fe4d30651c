/*
 * A do-nothing Kotlin Function0 for Java callers: invoke always returns Unit.INSTANCE, and the int
 * constructor ignores its argument.
 */
package com.solrenia.seach.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitReturnCallback implements Function0 {
    public UnitReturnCallback() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitReturnCallback(int ignored) {}
}
