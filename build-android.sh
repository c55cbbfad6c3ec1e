#!/bin/bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin (generate-sources), cwd = project dir.
# $1 = target dir, $2 = JDK home (for jni.h). Expects the AARs copied to $1/aar/<scope>/ (copy-dependencies).
set -euo pipefail
T=$1 JDK=$2 FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/native"

# 1. Unpack each AAR; its classes go onto the class path (main AARs -> target/classes, test-only -> target/test-classes).
for pair in compile:classes runtime:classes test:test-classes; do
  for a in "$T/aar/${pair%%:*}"/*.aar; do
    [ -f "$a" ] || continue
    # (aapt 10 has no "navigation" resource type: leave res/navigation out)
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -x 'res/navigation*' -d "$d" 2>/dev/null || true
    # aapt 10 rejects what newer AARs contain: <id name=".."/>, a format on android: attributes, and
    # forward references to ids (@id/x before @+id/x) in layouts
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/${pair#*:}"; done
  done
done

# 2. Resources: app res first (highest priority), then every AAR's res; R.java for app + every library package.
res=() pkgs=()
for d in "$T"/aar/{compile,runtime}/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -I "$FW" --custom-package com.miderix.albusApp \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. JNI library for tests (surefire passes -Djava.library.path=target/native).
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libkeys.so" src/main/c/*.c

# 4. Point Robolectric (binary resources mode) at the aapt output.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.miderix.albusApp
PROPS
