package com.tellalor.restore.handler;

/**
 * Worker 1 of FileWorkServiceManager, declared in the manifest in its own process.
 */
public class FileWorkService1 extends FileWorkService {
}
