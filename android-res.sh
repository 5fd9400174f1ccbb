#!/bin/sh
# Build step that pom.xml runs before compiling: unpacks the AARs that Maven copied to target/aar
# (main) and target/aar-test, puts their classes on the class paths, and has Debian's aapt (v1) make
# R and the resource apk that Robolectric loads, from src/main/res and the libraries' res.
set -e
cd target

unpack() { # unpack AAR_FOLDER CLASSES_FOLDER
  for a in "$1"/*.aar; do
    d="$1/$(basename "$a" .aar)"
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack aar classes
unpack aar-test test-classes

# aapt v1 rejects three AAPT2 forms in the libraries' res; only these unpacked copies are rewritten.
find aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find aar -path '*/res/layout*' -name '*.xml' -exec sed -i -E 's#"@id/([a-z0-9_]+)"#"@+id/\1"#g' {} +

# Each library whose code reads its own R gets one; androidx.cardview's R is in src/main/java.
res=""
packages=""
for d in aar/*/; do
  if [ -d "${d}res" ]; then res="$res -S ${d}res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml")
  if [ -s "${d}R.txt" ] && [ "$p" != androidx.cardview ]; then packages="$packages:$p"; fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.ap_
