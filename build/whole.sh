#!/usr/bin/env bash
# Compiles the whole tree (src/main/java, stubs, R) with javac, outside Maven's compile set, and
# prints the compile errors counted by package; the full log is in $OUT/log.
# Needs one `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt` first.
# Usage: bash build/whole.sh [OUT]      (OUT: a scratch folder, default /tmp/whole-$USER)
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-/tmp/whole-${USER:-root}}
rm -rf "$OUT"; mkdir -p "$OUT/classes"
R_ONLY="$OUT/r" bash build/aapt.sh || exit 1
find src/main/java stubs "$OUT/r" -name '*.java' > "$OUT/files"
javac -J-Xmx3g -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$(cat target/classpath.txt):target/classes" -d "$OUT/classes" @"$OUT/files" > "$OUT/log" 2>&1
grep -E '\.java:[0-9]+: error:' "$OUT/log" | sed -E 's#^(src/main/java/|stubs/)?##; s#/[^/]*\.java:.*##' | sort | uniq -c | sort -rn
echo "errors: $(grep -cE '\.java:[0-9]+: error:' "$OUT/log")   files with errors: $(grep -E '\.java:[0-9]+: error:' "$OUT/log" | cut -d: -f1 | sort -u | wc -l)"
