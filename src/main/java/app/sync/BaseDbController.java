/*
 * Base for the sync service that gives subclasses the current account, a network client, a
 * device-info helper and a password store, each built with this service as context. The account
 * and device info are built lazily, once each, on first use. The gateway and password store are
 * fetched anew on every call.
 */
package app.sync;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import app.photo.DeviceInfo;
import app.inspections.store.AppFileLocator;
import app.inspections.store.PasswordStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.kroz.activerecord.a_2;

import sync.SyncService;

public abstract class BaseDbController extends SyncService
{
  @NotNull
  private final Lazy accountLazy;
  @NotNull
  private final Lazy taskManagerLazy;

  @NotNull
  public final Account getAccount()
  {
    return (Account)this.accountLazy.getValue();
  }

  @NotNull
  protected final ApiClient2 newGateway()
  {
    return new ApiClient2(this);
  }

  @NotNull
  protected final DeviceInfo getDbHelper()
  {
    return (DeviceInfo)this.taskManagerLazy.getValue();
  }

  @NotNull
  protected final PasswordStore getDatabase()
  {
    return DBManager.INSTANCE.getPasswordStore(this);
  }

  public BaseDbController()
  {
    // On the first getAccount call, this opens a default database connection and looks up the
    // current account through it. Kotlin's default lazy runs it at most once, even across threads.
    this.accountLazy = LazyKt.lazy((Function0)(new Function0() {
      @NotNull
      public final Account invoke()
      {
        a_2 rawDb = DBManager.openConnectionWithDefault(DBManager.INSTANCE, BaseDbController.this, null, 2, null);
        return Account.Companion.findCurrentAccount(new DaoProviderActiveRecord(rawDb), new AppFileLocator(BaseDbController.this));
      }
    }));
    this.taskManagerLazy = LazyKt.lazy((Function0)(new Function0() {
      @NotNull
      public final DeviceInfo invoke()
      {
        return new DeviceInfo(BaseDbController.this);
      }
    }));
  }
}
