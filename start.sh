#!/bin/bash
# Starts the app under Robolectric (SplashActivity, then MainActivity) against the flights API
# stand-in in stubs/, and saves a PNG of each screen in target/screens.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 > /dev/null || ! command -v unzip > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B test -Dapi.base.url=http://127.0.0.1:18765 -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
