package app.photo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import app.inspection.AccountDescriptor;
import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;
import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * A downloaded inspection in a fresh database, a GPS fix and the camera and location permissions:
 * what the photo jobs start from.
 */
public final class PhotoFixtures {
    public final Application context;
    public final DaoProviderActiveRecord dao;
    public final AppFileLocator files;

    public PhotoFixtures(Application context) throws ReflectiveOperationException {
        this.context = context;
        Field connections = DBManager.class.getDeclaredField("connections");
        connections.setAccessible(true);
        ((Map<?, ?>) connections.get(null)).clear();
        Field passwordStore = DBManager.class.getDeclaredField("passwordStore");
        passwordStore.setAccessible(true);
        passwordStore.set(null, null);
        dao = new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
        files = new AppFileLocator(context);
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7589);
        fix.setLongitude(-84.1916);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    public InspectionW download() throws Exception {
        Account account = Account.storeFromServer(dao, files, DBManager.INSTANCE.getPasswordStore(context),
                new AccountDescriptor(new JSONObject("{\"UserID\":101,\"Username\":\"inspector\",\"Services\":\"\"}")), "secret");
        String hash = "0123456789abcdef0123456789abcdef";
        ServerInspection server = new ServerInspection(new JSONObject("{\"ID\":5001,\"InspectorUserID\":101,\"ClientID\":31,\"Status\":1,"
                + "\"InspectionVersion\":1,\"LabelGroupID\":1,\"FormTemplateID\":11,\"FormTemplateHash\":\"" + hash + "\","
                + "\"RenderDataHash\":\"" + hash + "\",\"AssignmentTimestamp\":\"2024-05-02T09:30:00.000Z\",\"DueDate\":\"2024-05-10\","
                + "\"Address1\":\"12 Elm Street\",\"City\":\"Dayton\",\"State\":\"OH\",\"Zip\":\"45402\",\"ClientName\":\"First Lending\","
                + "\"OrderNumber\":\"ORD-5001\",\"Latitude\":39.7589,\"Longitude\":-84.1916}"));
        InspectionW inspection = InspectionW.Companion.findOrCreate(account, new InspectionSummary(server));
        inspection.applyRemoteData(server);
        return inspection;
    }

    /**
     * Photos are written on PhotoWriter's worker threads; the EXIF tags come last.
     */
    public InspectionImageW waitForPhoto(InspectionW inspection) throws InterruptedException {
        waitFor(() -> {
            List<InspectionImageW> images = InspectionW.findById(inspection.getTimestamp(), dao, files).getImages();
            return images.size() == 1 && hasExif(images.get(0).getFile());
        });
        return InspectionW.findById(inspection.getTimestamp(), dao, files).getImages().get(0);
    }

    private static boolean hasExif(File file) {
        try {
            return file.length() > 0 && new ExifInterface(file).getAttribute(ExifInterface.TAG_SOFTWARE) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Width and height as stored in the file.
     */
    public static AspectRatio sizeOf(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new AspectRatio(options.outWidth, options.outHeight);
    }

    public static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met");
    }
}
