#!/bin/bash
# The start: runs the API stand-in (stubs/api-server) on a loopback port, then the app as its host
# does (com.TIAApplication and HomeActivity under Robolectric, AppStartTest) pointed at it by the
# setting tia.api.base. Prints the texts of the screen reached and writes target/start.png.
set -e
cd "$(dirname "$0")/.."
PORT=${1:-8765}
java stubs/api-server/java/apiserver/ApiServer.java "$PORT" stubs/api-server/data > target/api-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 1 50); do
  grep -q . target/api-server.log 2>/dev/null && break; sleep 0.2
done
mvn -B --no-transfer-progress test -Dtest=AppStartTest -Dtia.run.server="http://127.0.0.1:$PORT" | grep -E "^Screen:|Tests run:|BUILD"
echo "PNG: target/start.png"
echo "Server log:"; cat target/api-server.log
