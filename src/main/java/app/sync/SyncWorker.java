package app.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.networking.galsabex.ServerSyncError;
import com.galsabex.android.networking.galsabex.responses.ServerResponse;

import app.inspection.AccountDescriptor;
import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.payload.RoutePayload;
import routes.Route2;
import sync.SyncManager;
import sync.SyncProgress;
import sync.SyncStep;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/******************************************************************************
 * Base class for a sync run.
 *
 *   1. Login to server to authenticate.
 *   2. Unless cancelled, hand the successful login response to doWork().
 *
 * The run happens on its own thread and start() blocks until it is done.
 * Routes are uploaded on a fixed thread pool.
 *****************************************************************************/

public abstract class SyncWorker implements SyncManager
{
  /** Supplies the login data and receives the account states from the server. */
  private final EditableInspection model;

  /** The server client handles login and pushing data upstream. */
  private final SyncClient client;


  /** Uploads are performed on a fixed thread pool of the size given to the constructor. */
  private final ExecutorService executor;
  /**
   * Receives step starts, per-item results, errors and the final finish() call for this run.
   */
  private final SyncProgress statusReport;

  /** Set by cancel(); once set, doWork() is no longer started. */
  private final AtomicBoolean cancelFlag;
  /**
   * Assigned in start() before the thread runs; cancel() before start() finds it null and only
   * sets the flag.
   */
  private Thread thread;

  /**
   * uploadThreads must be at least 1, or Executors.newFixedThreadPool throws
   * IllegalArgumentException.
   */
  public SyncWorker(SyncClient client, EditableInspection model, SyncProgress statusReport, int uploadThreads)
  {
    super();

    this.client = client;
    this.model = model;
    this.statusReport = statusReport;
    this.executor = Executors.newFixedThreadPool(uploadThreads);
    this.cancelFlag = new AtomicBoolean(false);
  }

  @Override
  public SyncProgress getProgress()
  {
    return statusReport;
  }

  /**
   * Returns null when the model has no title or login throws; a non-null response may still be
   * unsuccessful, so callers check isSuccess().
   */
  private AuthResponse performAuthentication()
  {
    AuthResponse response = null;
    SyncStep step = SyncStep.AUTHENTICATION;
    // One unit of work: the single login call, reported as success or failure at the end.
    getProgress().startStep(step, 1);

    boolean isSuccess = false;
    String title = model.getTitle();

    // Without a title no login is attempted and the step is reported as failed.
    if (title != null) {
      try {
        response = client.login(
            model.getNote(),
            title,
            model.getReference(),
            false,
            model.getStatusCode(),
            model
        );

        if (response.isSuccess()) {
          isSuccess = true;
          // Login as a whole succeeded, but individual associated accounts can still carry error
          // codes.
          processResponseErrors(response);
        } else {
          reportServerError(step, response, null);
        }
      } catch (Throwable e) {
        reportClientError(step, e, null);
      }
    }

    getProgress().reportProgress(step, isSuccess);
    return response;
  }

  /**
   * Each child account with an error code becomes an AUTHENTICATION error and its state is applied
   * to the model; children without errors are left untouched.
   */
  private void processResponseErrors(AuthResponse response)
  {
    AccountDescriptor accountUnit = response.getAccountDescriptor();
    if (accountUnit == null) return;

    for (AccountDescriptor child : accountUnit.getItems()) {
      if (child.getErrorCode() != ServerResponse.ErrorCode.NO_ERROR) {
        ServerSyncError.Context.AssociatedAccount context = new ServerSyncError.Context.AssociatedAccount(child.getUsername());
        ServerSyncError error = new ServerSyncError(new ServerSyncError.Category.ServerErrorResponse(child.getErrorCode(), ""), SyncStep.AUTHENTICATION, context);
        getProgress().addError(error);
        model.applyState(child);
      }
    }
  }

  /**
   * Interrupts running uploads and waits at most two seconds; an interruption while waiting ends
   * the wait early.
   */
  private void shutdownExecutor()
  {
    executor.shutdownNow();
    try {
      executor.awaitTermination(2, TimeUnit.SECONDS);
    } catch (InterruptedException ignored) {
    }
  }

  // This should be invoked on a worker thread.
  private void uploadRoute(@NonNull RouteW route)
  {
    SyncStep step = SyncStep.UPLOAD_ROUTE;

    boolean isSuccess = false;
    try {
      // A null result means the route has no global ID and is reported as a client error below.
      Route2 serverRoute = Route2.converter.convertRoute(route);
      if (serverRoute == null) {
        throw new InternalError("Route missing global ID.");
      } else {
        BaseResponse serverResponse = client.saveRoute(new RoutePayload(serverRoute));
        if (serverResponse.isSuccess()) {
          // The modified flag is cleared only after a successful server response, so failed routes
          // stay pending.
          route.setModified(false);
          isSuccess = true;
        } else {
          reportServerError(step, serverResponse, new ServerSyncError.Context.Route(route.getGlobalId()));
        }
      }
    } catch (Throwable e) {
      // The context needs a readable ID even when the route has none.
      String id = route.getGlobalId();
      if (id == null) {
        id = "missing global ID";
      }
      reportClientError(step, e, new ServerSyncError.Context.Route(id));
    }

    // Called exactly once per route, success or not, so progress counts match the step total.
    getProgress().reportProgress(step, isSuccess);
  }

  @Override
  public void cancel()
  {
    // compareAndSet makes repeated cancel() calls interrupt and abort only once.
    if (cancelFlag.compareAndSet(false, true)) {
      if (thread != null) {
        thread.interrupt();
      }
      getProgress().abort();
    }
  }

  /**
   * Runs on the sync thread after a successful login; throwing InterruptedException makes start()
   * shut down the upload pool.
   */
  protected abstract void doWork(AuthResponse auth) throws InterruptedException;

  public final @NonNull ExecutorService getExecutor()
  {
    return executor;
  }

  public final @NonNull AtomicBoolean getCancelFlag()
  {
    return cancelFlag;
  }

  public final void reportClientError(@NonNull SyncStep step, @NonNull Throwable throwable, @Nullable ServerSyncError.Context context)
  {
    ServerSyncError.Category.ClientError category = new ServerSyncError.Category.ClientError(throwable);
    ServerSyncError error = new ServerSyncError(category, step, context);
    getProgress().addError(error);
  }

  /** Report a server error to the progress monitor. */
  public final void reportServerError(@NonNull SyncStep step, @NonNull BaseResponse serverResponse, @Nullable ServerSyncError.Context context)
  {
    ServerSyncError.Category.ServerErrorResponse category = new ServerSyncError.Category.ServerErrorResponse(serverResponse.getErrorCode(), serverResponse.getMessage());
    ServerSyncError error = new ServerSyncError(category, step, context);
    getProgress().addError(error);
  }

  /** This will block until all routes have been uploaded.  Do not run on the UI thread.
   * If an exception is thrown while uploading a route, it is reported to the progress as a
   * client error, and the next route upload continues.
   */
  public final void uploadRoutes(@NonNull List<RouteW> routes) throws InterruptedException {
    SyncStep step = SyncStep.UPLOAD_ROUTE;
    if (routes.isEmpty()) {
      getProgress().markStepCompleted(step);
    } else {
      int numRoutes = routes.size();
      getProgress().startStep(step, numRoutes);
      // Each task releases one permit; acquiring numRoutes permits waits for all of them, e.g. 5
      // routes need 5 releases.
      final Semaphore wait = new Semaphore(0);

      for (final RouteW route : routes) {
        executor.submit(() -> {
          uploadRoute(route);
          // Reached even on upload failure, because uploadRoute catches every Throwable.
          wait.release();
        });
      }

      // Interruption here, e.g. from cancel(), throws InterruptedException before all uploads
      // finish.
      wait.acquire(numRoutes);
    }
  }

  @Override
  public void start()
  {
    final Semaphore waitForThread = new Semaphore(0);
    thread = new Thread(() -> {
      // wait for the login response.
      AuthResponse auth = performAuthentication();

      // doWork() runs only after a successful login and only if cancel() was not called first.
      if (auth != null && auth.isSuccess()) {
        if (!cancelFlag.get()) {
          try {
            doWork(auth);
          } catch (InterruptedException e) {
            shutdownExecutor();
          }
        }
      }

      // finish() and the release happen on every path, so start() always returns once the thread
      // ends.
      executor.shutdown();
      getProgress().finish();
      waitForThread.release();

    });
    thread.start();
    try {
      waitForThread.acquire();
    } catch (InterruptedException e) {
      // start() declares no checked exceptions; the interruption is passed on unchanged.
      throw SyncWorker.<RuntimeException>sneakyThrow(e);
    }
  }

  /**
   * The unchecked cast is erased at runtime, so the original checked exception propagates without
   * wrapping.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
