package com.solrenia.seach;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder ProtectService and KeepAliveService hand each other when bound, so each learns when
 * the other's process dies. It carries no calls.
 */
public interface IRecycleLive extends IInterface {
    String DESCRIPTOR = "com.solrenia.seach.IRecycleLive";

    abstract class Stub extends Binder implements IRecycleLive {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
