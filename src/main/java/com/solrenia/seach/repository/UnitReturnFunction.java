/*
 * Another do-nothing Kotlin Function0: invoke has no effect beyond returning Unit.INSTANCE, and
 * the int argument is ignored.
 */
package com.solrenia.seach.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitReturnFunction implements Function0 {
    public UnitReturnFunction() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public UnitReturnFunction(int ignored) {}
}
