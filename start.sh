#!/usr/bin/env bash
# The start: the stand-in server (stubs/server.py) on 127.0.0.1, then the app's launcher activity
# under Robolectric, pointed at it; prints what the home screen shows.
set -e
cd "$(dirname "$0")"
port=${PORT:-8765}
python3 stubs/server.py "$port" & stub=$!
trap 'kill $stub' EXIT
sleep 1
STUB_URL="http://127.0.0.1:$port/" mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
