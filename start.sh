#!/usr/bin/env bash
# Start command: the stand-in servers on loopback (the ports the app's settings name), then the app
# under Robolectric from its launcher activity; each screen is printed and saved under target/screens.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/server/ConfigServer.java 18080 & config=$!
java stubs/server/MusicServer.java 18081 & music=$!
trap 'kill $config $music 2>/dev/null' EXIT
for port in 18080 18081; do
  for try in $(seq 120); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.5; done
done
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
