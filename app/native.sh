#!/usr/bin/env bash
# native.sh [JAVA_HOME] : builds the JNI library "restore" (src/main/c) for this machine with gcc,
# into target/native/librestore.so, the folder the tests find on java.library.path.
set -e
cd "$(dirname "$0")"
jdk="${1:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}"
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o target/native/librestore.so ../src/main/c/restore.c
