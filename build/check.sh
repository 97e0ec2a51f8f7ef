#!/usr/bin/env bash
# Developer aid: compiles the tree into a private build folder and lists the errors of both
# compilers, even where Kotlin fails (javac then runs on its own with the last Kotlin output).
# usage: build/check.sh OUTDIR EXCLUDES_FILE   -> OUTDIR/kotlin-errors.txt, OUTDIR/java-errors.txt
set -uo pipefail
cd "$(dirname "$0")/.."
out=$(mkdir -p "$1" && cd "$1" && pwd)
excludes=$(cd "$(dirname "$2")" && pwd)/$(basename "$2")
mvn -B -q -o -DbuildDir="$out" -Dexcludes="$excludes" generate-sources > "$out/prepare.log" 2>&1 || { cat "$out/prepare.log"; exit 1; }
[ -f "$out/cp.txt" ] || mvn -B -q -o -DbuildDir="$out" dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" > /dev/null
mvn -B -q -o -DbuildDir="$out" -Dexcludes="$excludes" kotlin:compile@compile > "$out/kotlin.log" 2>&1
grep '^\[ERROR\] file:' "$out/kotlin.log" | sed 's#^\[ERROR\] file://##' | sort -u > "$out/kotlin-errors.txt"
find "$out/src-in" -name '*.java' > "$out/java-files.txt"
lombok=$(ls ~/.m2/repository/org/projectlombok/lombok/1.18.30/lombok-1.18.30.jar)
javac -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 --release 17 -proc:full -processorpath "$lombok" \
  -cp "$out/classes:$(cat "$out/cp.txt")" -d "$out/javac-classes" @"$out/java-files.txt" > "$out/java-errors.txt" 2>&1
echo "kotlin errors: $(wc -l < "$out/kotlin-errors.txt") lines; java: $(grep -c ': error:' "$out/java-errors.txt") errors"
