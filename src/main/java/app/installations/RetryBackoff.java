package app.installations;

import com.google.firebase.installations.g_2;

import java.util.concurrent.TimeUnit;

class RetryBackoff {

  /**
   * Non-retryable failures wait a full day before another request is allowed.
   */
  private static final long FALLBACK_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
  private static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

  private long nextRequestTime;
  private int failureCount;
  private final g_2 installationsClient = g_2.c();

  private static boolean isRetryableStatus(int status) {
    // 429 and the 500's get the exponential backoff
    return status == 429 || (status >= 500 && status < 600);
  }

  private static boolean isSuccessStatus(int status) {
    // 401 (unauthorized request) and 404 (not found) are treated
    // like a success from a backoff perspective, i.e. they reset the backoff.

    return (status >= 200 && status < 300) || status == 401 || status == 404;
  }

  private synchronized long computeBackoff(int status) {
    if (!isRetryableStatus(status)) {
      return FALLBACK_BACKOFF_MILLIS;
    }

    // exponential backoff, 2^(try count) milliseconds
    // plus an extra delay, capped at MAX_BACKOFF_MILLIS
    return (long) Math.min(Math.pow(2, failureCount) + installationsClient.e(), MAX_BACKOFF_MILLIS);
  }

  private synchronized void resetFailures() {
    failureCount = 0;
  }

  public synchronized boolean isRequestAllowed() {
    // With no recorded failures requests pass regardless of nextRequestTime, which may be stale
    // from earlier failures.
    return failureCount == 0 || installationsClient.a() > nextRequestTime;
  }

  public synchronized void recordResponse(int status) {
    if (isSuccessStatus(status)) {
      resetFailures();
    } else {
      // Incremented before computing the delay, so the first failure already waits 2^1 ms plus
      // jitter.
      failureCount++;
      long backOffMillis = computeBackoff(status);
      nextRequestTime = installationsClient.a() + backOffMillis;
    }
  }
}
