#!/usr/bin/env bash
# Compiles src/main/res and the AARs' res/ folders with Debian's aapt into target/resources.ap_,
# and writes R for the app (com.solrenia.seach), for each AAR package and for com.tellalor.ad into $1.
# androidx.recyclerview and q.rorbin.badgeview keep the R that src/main/java holds.
set -euo pipefail
cd "$(dirname "$0")"
out=$1
apk=${2:-target/resources.ap_}
aar=../aars/target/aar
res=(-S ../src/main/res)
pkgs=com.tellalor.ad
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in ""|androidx.recyclerview|q.rorbin.badgeview) ;; *) pkgs="$pkgs:$p" ;; esac
done
mkdir -p "$out" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$apk" \
  --custom-package com.solrenia.seach --extra-packages "$pkgs"
