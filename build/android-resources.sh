#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  1. unzips classes.jar (+ libs/*.jar) of every AAR that Maven resolved into target/classes
#     (test-only AARs into target/test-classes), so javac and surefire see them;
#  2. runs Debian's aapt (v1) over the app's res + every AAR's res: writes R.java for the app
#     package and for each library package whose classes use their R, plus target/resources.ap_
#     for Robolectric.
# Inputs: target/aar-main.txt and target/aar-all.txt (written by dependency:build-classpath).
set -euo pipefail
BASE=${1:-.}
cd "$BASE"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split $T/aar-main.txt)
mapfile -t ALL  < <(split $T/aar-all.txt)

TOOLS_CP=$(tr ':' '\n' < $T/jar-cp.txt | grep -E '/(asm|asm-commons|asm-tree|jetifier-core)-[0-9]' | paste -sd: -)

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

is_main() { local x; for x in "${MAIN[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

RES_ARGS=() PKGS=()
for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  unzip -qo "$aar" -d "$d"
  if is_main "$aar"; then out=$T/classes; else out=$T/test-classes; fi
  case "$name" in bga-banner-*|refresh-layout-kernel-*)
    # built against the old support library: rewrite its references to androidx first
    java -cp "$TOOLS_CP" build/Jetify.java "$d/classes.jar" "$d/classes-jetified.jar"
    mv "$d/classes-jetified.jar" "$d/classes.jar";;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  is_main "$aar" || continue
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    # aapt2-only syntax that aapt v1 rejects: <id name=".."/> and a format on an android: attr
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 resolves no forward @id/ reference inside a layout; @+id/ is equivalent there
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs its own R class only if its code refers to it
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
    PKGS+=("$pkg")
  fi
done

# the manifest as a phone's build merges it: the app's, plus the permissions and the components
# (activities, services, providers) that each library's manifest declares
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
LIB_PERMS=$T/lib-permissions.xml LIB_APP=$T/lib-components.xml
: > $LIB_PERMS; : > $LIB_APP
for aar in "${MAIN[@]}"; do
  m=$T/aar/$(basename "$aar" .aar)/AndroidManifest.xml
  awk '/<(uses-)?permission([ >]|$)/ {p = 1} p {print} p && /\/>/ {p = 0}' "$m" >> $LIB_PERMS
  awk '/<\/application>/ {a = 0} a {print} /<application/ && !/\/>/ {a = 1}' "$m" >> $LIB_APP
done
awk -v perms=$LIB_PERMS -v app=$LIB_APP '
  /<application/ {while ((getline l < perms) > 0) print l}
  /<\/application>/ {while ((getline l < app) > 0) print l}
  {print}' src/main/AndroidManifest.xml | sed "s/\${applicationId}/$APP_PKG/g" > $T/AndroidManifest.xml

APP_RES=()
[ -d src/main/res ] && APP_RES=(-S src/main/res)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/AndroidManifest.xml \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
