package androidx.sqlite.db.framework;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that forwards to FrameworkSQLiteDatabase.d(); the int constructor ignores its
 * argument.
 */
public final class e_2 implements Function0 {
    public e_2() {
    }

    @Override
    public final Object invoke() {
        return FrameworkSQLiteDatabase.d();
    }

    public e_2(int i) {
    }
}
