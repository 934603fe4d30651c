package com.tellalor.restore.handler;

import java.util.Arrays;
import java.util.List;

/**
 * The worker services, one per process, in process-index order. Each process holds descriptors
 * up to its own limit, so more processes protect more files.
 */
public class FileWorkServiceManager {
    private final List<Class<? extends FileWorkService>> serviceClasses = Arrays.asList(
            FileWorkService1.class, FileWorkService2.class, FileWorkService3.class);

    public int getProcessCount() {
        return serviceClasses.size();
    }

    public List<Class<? extends FileWorkService>> getServiceClass() {
        return serviceClasses;
    }

    public Class<? extends FileWorkService> getServiceClassAt(int processIndex) {
        return serviceClasses.get(processIndex);
    }
}
