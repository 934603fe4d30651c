package com.tellalor.restore.handler;

/**
 * Worker 3 of FileWorkServiceManager, declared in the manifest in its own process.
 */
public class FileWorkService3 extends FileWorkService {
}
