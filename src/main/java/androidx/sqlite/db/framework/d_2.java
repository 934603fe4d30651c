package androidx.sqlite.db.framework;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that forwards to FrameworkSQLiteDatabase.h(); the int constructor ignores its
 * argument.
 */
public final class d_2 implements Function0 {
    public d_2() {
    }

    @Override
    public final Object invoke() {
        return FrameworkSQLiteDatabase.h();
    }

    public d_2(int i) {
    }
}
