/*
 * Gives server-backed Robolectric tests a fresh server for each test, plus helpers to arrange and
 * read app state. A new StandInServer is made before each test and stopped after it, so state the
 * server keeps in memory, such as uploaded groups, never carries over between tests. This also
 * frees the fixed port for the next test. signIn and storeProduct set up preferences and database
 * rows directly, and waitFor drives the main looper while background threads run. snackbar, row,
 * rebound, shownImages and nextActivity read back what an activity showed, bound or started.
 */
package com.zaldavo.nilrisepharma.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavo.nilrisepharma.database.DatabaseProductList;
import com.zaldavo.nilrisepharma.database.Database_Helper;
import com.zaldavo.nilrisepharma.model.ProductImageModel;
import com.zaldavo.nilrisepharma.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server on the address the app's settings name, and helps tests wait for the
 * app's network and background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // app is set here, before any test body runs, because signIn and storeProduct use it.
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer(StandInServer.PORT);
    }

    @After
    public void stopServer() {
        // stop(0) closes at once, without waiting for exchanges in progress.
        server.stop();
    }

    /** Runs the main looper, its clock in step with real time, until condition holds or ten seconds pass. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, while the looper's clock is moved
        // separately. Ten real seconds therefore bound the wait however much looper time passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round moves the paused main looper 20 ms ahead and runs what is due, such as
            // results that background threads post back. The condition is checked after that, so
            // even a condition that is already true costs one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends both the loop and the test.
                fail("timed out");
            }
            try {
                // The real sleep leaves time for the network and database threads, which the
                // looper does not drive. Without it the loop would spin the looper clock far ahead
                // of them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void signIn() {
        // User 7 and IsLogin true are stored through ToastUtil's preferences, with no call to the
        // server.
        ToastUtil.savePreference(app, "USER_ID", "7");
        ToastUtil.savePreference(app, "IsLogin", true);
    }

    /** The text of the snackbar the activity shows, or null. */
    protected static String snackbar(Activity activity) {
        // Idling first runs pending main-thread work, so a snackbar queued to show is already in
        // the view tree before the search.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Depth-first search from view that returns the first match in child order. The match is cast
     * to TextView, so id must name a TextView.
     */
    private static TextView find(View view, int id) {
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out and returns the view of its row at position. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView create and bind holders
        // for the rows that fit. A position outside that height has no holder, and then itemView
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds one row to position first and then to second, as scrolling recycles it, and returns its view. */
    @SuppressWarnings("unchecked")
    protected static View rebound(RecyclerView list, int first, int second) {
        // The adapter's holder type is not checked. The unchecked cast only lets bindViewHolder
        // accept the holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // View type 0 is assumed and the holder is never attached to the list. This only checks
        // that binding to second replaces everything the binding to first set, such as an image or
        // a listener.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, second);
        return holder.itemView;
    }

    /** Stores a product as a sync would, with its main image and sub images (null for none). */
    protected DatabaseProductList storeProduct(String id, String name, String division, String mainImage, String... subImages) throws Exception {
        DatabaseProductList product = new DatabaseProductList();
        product.setId(id);
        product.setProductName(name);
        product.setDivisionId(division);
        product.setSalt(name + " salt");
        product.setMainImage(mainImage);
        // copyOf pads with null or cuts to seven entries. Two sub images fill slots 1 and 2 and
        // leave null in slots 3 to 7, and an eighth image is dropped.
        String[] subs = Arrays.copyOf(subImages, 7);
        product.setSubImg1(subs[0]);
        product.setSubImg2(subs[1]);
        product.setSubImg3(subs[2]);
        product.setSubImg4(subs[3]);
        product.setSubImg5(subs[4]);
        product.setSubImg6(subs[5]);
        product.setSubImg7(subs[6]);
        // A separate helper is opened and closed around the write, so the row is in the database
        // before an activity opens its own helper.
        Database_Helper helper = new Database_Helper(app);
        helper.getproduct().create(product);
        helper.close();
        return product;
    }

    /** The image paths that the started FullImageViewActivity was given, with its start page. */
    protected static List<String> shownImages(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start. nextActivity peeks instead and leaves the intent for later checks.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageViewActivity.class.getName(), next.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        // The extra is cast without a check and must be present. Each model adds its image path in
        // list order.
        for (ProductImageModel image : (ArrayList<ProductImageModel>) next.getSerializableExtra("productImageModels")) {
            paths.add(image.getImage_path());
        }
        // The start page goes last as text. Two images opened at position 1 give [pathA, pathB,
        // "page 1"], and a missing extra gives "page -1".
        paths.add("page " + next.getIntExtra("position", -1));
        return paths;
    }

    protected static String nextActivity(Activity activity) {
        // Returns null when nothing was started, and leaves the intent in place.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
