/*
 * The "restore" library behind com.tellalor.restore.handler.FileBridge: descriptors held open on
 * protected files, so that a file's bytes can still be copied out after the file is deleted.
 */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <stdint.h>
#include <sys/resource.h>
#include <sys/types.h>
#include <unistd.h>

#define BRIDGE(name) Java_com_tellalor_restore_handler_FileBridge_##name

/* The soft limit on open descriptors of this process. */
JNIEXPORT jlong JNICALL BRIDGE(getReslimit)(JNIEnv *env, jclass clazz) {
    struct rlimit limit;
    if (getrlimit(RLIMIT_NOFILE, &limit) != 0) {
        return 0;
    }
    if (limit.rlim_cur == RLIM_INFINITY || limit.rlim_cur > INT32_MAX) {
        return INT32_MAX;
    }
    return (jlong) limit.rlim_cur;
}

/* Opens path read-only; returns the descriptor or -1. */
JNIEXPORT jint JNICALL BRIDGE(open)(JNIEnv *env, jclass clazz, jstring path) {
    if (path == NULL) {
        return -1;
    }
    const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
    if (cpath == NULL) {
        return -1;
    }
    int fd;
    do {
        fd = open(cpath, O_RDONLY | O_CLOEXEC);
    } while (fd < 0 && errno == EINTR);
    (*env)->ReleaseStringUTFChars(env, path, cpath);
    return fd;
}

JNIEXPORT jint JNICALL BRIDGE(close)(JNIEnv *env, jclass clazz, jint fd) {
    if (fd < 0) {
        return -1;
    }
    return close(fd);
}

/*
 * Writes the first size bytes behind fd (fewer if the file ends first) to targetPath, reading
 * from offset 0 without moving the descriptor's offset, so the same descriptor can be copied
 * again. Returns true when at least one byte was copied and nothing failed; a failed target is
 * removed.
 */
JNIEXPORT jboolean JNICALL BRIDGE(copy)(JNIEnv *env, jclass clazz, jint fd, jstring targetPath, jlong size) {
    if (fd < 0 || targetPath == NULL || size <= 0) {
        return JNI_FALSE;
    }
    const char *target = (*env)->GetStringUTFChars(env, targetPath, NULL);
    if (target == NULL) {
        return JNI_FALSE;
    }
    int out = open(target, O_WRONLY | O_CREAT | O_TRUNC | O_CLOEXEC, 0644);
    if (out < 0) {
        (*env)->ReleaseStringUTFChars(env, targetPath, target);
        return JNI_FALSE;
    }
    char buffer[64 * 1024];
    off_t offset = 0;
    int ok = 1;
    while (offset < size) {
        size_t want = sizeof(buffer);
        if ((jlong) want > size - offset) {
            want = (size_t) (size - offset);
        }
        ssize_t got = pread(fd, buffer, want, offset);
        if (got < 0) {
            if (errno == EINTR) continue;
            ok = 0;
            break;
        }
        if (got == 0) {
            break;
        }
        ssize_t done = 0;
        while (done < got) {
            ssize_t written = write(out, buffer + done, (size_t) (got - done));
            if (written < 0) {
                if (errno == EINTR) continue;
                ok = 0;
                break;
            }
            done += written;
        }
        if (!ok) break;
        offset += got;
    }
    if (close(out) != 0) {
        ok = 0;
    }
    if (!ok || offset == 0) {
        unlink(target);
        ok = 0;
    }
    (*env)->ReleaseStringUTFChars(env, targetPath, target);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* The path a descriptor link such as /proc/self/fd/12 points to, or null. */
JNIEXPORT jstring JNICALL BRIDGE(readLink)(JNIEnv *env, jclass clazz, jstring fdPath) {
    if (fdPath == NULL) {
        return NULL;
    }
    const char *link = (*env)->GetStringUTFChars(env, fdPath, NULL);
    if (link == NULL) {
        return NULL;
    }
    char buffer[PATH_MAX + 1];
    ssize_t length = readlink(link, buffer, PATH_MAX);
    (*env)->ReleaseStringUTFChars(env, fdPath, link);
    if (length < 0) {
        return NULL;
    }
    buffer[length] = '\0';
    return (*env)->NewStringUTF(env, buffer);
}
