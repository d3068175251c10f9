# Sourced by build/test and build/start: starts the stub server (stubs/server) unless one already
# answers on this machine's port 443, waits until it has written its hosts file, and stops it when
# the calling script ends.
RUN=stubs/server/target/run
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  rm -f "$RUN/hosts"
  mkdir -p stubs/server/target
  mvn -B -q -f stubs/server/pom.xml compile exec:java > stubs/server/target/server.log 2>&1 &
  server_pid=$!
  trap 'kill $server_pid 2>/dev/null || true' EXIT
  for _ in $(seq 1 180); do
    [ -f "$RUN/hosts" ] && break
    kill -0 $server_pid 2>/dev/null || { cat stubs/server/target/server.log; exit 1; }
    sleep 1
  done
fi
