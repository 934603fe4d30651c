package com.tellalor.restore.handler;

/**
 * Worker 2 of FileWorkServiceManager, declared in the manifest in its own process.
 */
public class FileWorkService2 extends FileWorkService {
}
