#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase generate-sources).
# 1. unpacks every AAR listed (in Maven's resolution order) in $T/aar-paths.txt
# 2. copies each AAR's classes.jar + libs/*.jar into target/classes (so javac and surefire see them)
# 3. rewrites the aapt2-only idioms so Debian's aapt v1 accepts the AAR resources
# 4. links app + library resources once with aapt v1 -> R.java for the app and every library package, resources.ap_
# 5. writes com/android/tools/test_config.properties for Robolectric, and an empty libTrustWalletCore.so
set -euo pipefail
T="$1"; B="$2"; APP_PKG="$3"; FRAMEWORK="$4"
AARS="$T/aars"; GEN="$T/generated-sources/aapt"; CLASSES="$T/classes"
TCFG="$T/generated-test-resources/aapt"; MERGED="$T/merged"
rm -rf "$AARS" "$GEN" "$TCFG" "$MERGED"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$TCFG/com/android/tools" "$T/native" "$MERGED"

S_ARGS=(); PKGS=()
IFS=":" read -r -a FILES < "$T/aar-paths.txt" || true  # no trailing newline -> read returns 1
for f in "${FILES[@]}"; do
  [ -n "$f" ] || continue
  n=$(basename "$f" .aar); d="$AARS/$n"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt2 shorthand <id name="x"/> -> aapt1 <item type="id" name="x"/>; a re-declared android: attr loses its format
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # aapt2 accepts forward references @id/x to ids declared later; aapt1 needs @+id/x
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S_ARGS+=(-S "$d/res")
  fi
  # an R class for the library's package, only if its bytecode references it
  if [ -s "$d/R.txt" ] && [ -f "$d/classes.jar" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ "$(unzip -p "$d/classes.jar" | grep -a -c "${pkg//.//}/R\\\$" || true)" != 0 ]; then PKGS+=("$pkg"); fi
  fi
done

# aapt v1 cannot merge manifests: the app's manifest is the "merged" one
cp "$B/src/main/AndroidManifest.xml" "$MERGED/AndroidManifest.xml"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
A_ARGS=(); if [ -d "$B/src/main/assets" ]; then A_ARGS=(-A "$B/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$MERGED/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$B/src/main/res" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"

cat > "$TCFG/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MERGED/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# empty JNI library so System.loadLibrary("TrustWalletCore") succeeds under Robolectric
: > "$T/native/empty.c"
gcc -shared -fPIC -o "$T/native/libTrustWalletCore.so" "$T/native/empty.c"
echo "android-res: ${#FILES[@]} AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
