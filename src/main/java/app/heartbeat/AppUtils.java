package app.heartbeat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Path;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.internal.measurement.a8;
import com.google.android.gms.internal.measurement.c8;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.q9;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.r9;
import com.google.android.gms.internal.measurement.s9;
import com.google.android.gms.internal.measurement.t8;
import com.google.android.gms.internal.measurement.t9;
import com.google.android.gms.internal.measurement.v8;
import com.google.firebase.components.ComponentRegistrar;

import threading.ThreadFactoryImpl;

import graph.Node;
import graph.NodeGroup;

import factory.DefaultFactory;

import components.ComponentInfo;
import components.ComponentProcessor;

import kotlin.Pair;

import ui.Bundle2;
import ui.ComponentLifecycle;

import kotlin.sequences.SequencesKt;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.data.locationiq.GeocodingResult;
import it.ralrinix.tbk.company.Company;
import it.ralrinix.tbk.offers.Offer;
import it.ralrinix.tbk.profile.Features;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import kotlin.text.CharsKt;
import functions.Factory;

import platform.NamedFactory;

import select.SequenceSelector;

import permission.PermissionAccess;
import permission.PermissionCallback;
import permission.PermissionResult;
import permission.PermissionUtils;

import source.ObjectSource;
import api.auth.TransportLookups;

import kotlin.text.StringsKt;

import executors.ExecutorFactory;

import workers.WorkerSupplier;

/**
 * Each interface method picks its behaviour from type, so one instance answers differently
 * depending on the value it was built with.
 */
public class AppUtils implements ComponentLifecycle, ThreadFactoryImpl, PermissionCallback, PermissionAccess, ComponentProcessor, Factory, ObjectSource {

    public static AppUtils instance;
    public static AppUtils secondInstance;
    public int type;

    public AppUtils(int t) {
        this.type = t;
    }

    public AppUtils() {
        super();
        // Type 20 selects its own branch in getFlag and the default branch in the other switches.
        this.type = 20;
    }

    // Only a first argument of 1 is kept; any other value selects type 0.
    public AppUtils(int t, int flags) {
        this(t != 1 ? 0 : 1);
    }

    /**
     * The extra argument is ignored.
     */
    public AppUtils(int t, Object extra) {
        this.type = t;
    }

    /**
     * Checks run from the last argument to the first, and only "" counts as empty, so a null
     * argument is returned. For example, ("a", "", "b", "") returns "b".
     */
    public static String firstNonEmpty(String f, String s, String t, String q) {
        if (!"".equals(q)) {
            return q;
        }
        if (!"".equals(t)) {
            return t;
        }
        if (!"".equals(s)) {
            return s;
        }
        if (!"".equals(f)) {
            return f;
        }
        // When all four are empty, the key of the first nations entry is used.
        return (String) ((Pair) TransportLookups.nations.get(0)).getFirst();
    }

    /**
     * A positive unlike wins over a positive like and gives -1. A null count is treated as zero.
     */
    public static int compareLikes(Company c) {
        int retval = 0;
        if (c.getUnlike() != null && c.getUnlike() > 0) {
            retval = -1;
        } else if (c.getLike() != null && c.getLike() > 0) {
            retval = 1;
        }
        return retval;
    }

    /**
     * A null cost counts as not positive.
     */
    public static boolean hasPositiveCost(Features features) {
        if (features.getCostIns() != null && features.getCostIns() > 0)
            return true;
        else
            return false;
    }

    /**
     * A null push flag is treated as false, and the result is then null.
     */
    public static Integer getPushColor(Offer offer) {
        return offer.isPush() != null && offer.isPush() ? R.color.tbk_light_orange : null;
    }

    /**
     * Joins positive length, tonnage and cubature with " - ". Whole numbers lose their decimals,
     * so (12.0, 3.5, 40.0) gives "12 m - 3.5 t - 40 m²". If none of the three is positive, value
     * is returned unchanged.
     */
    public static String formatDimensions(Double lunghezza, Double tonnage, Double cubature, String value) {
        String result = value;
        if ((lunghezza != null && lunghezza > 0 && !"".equals(lunghezza+""))
                || (tonnage != null && tonnage > 0 && !"".equals(tonnage+""))
                || (cubature != null && cubature > 0 && !"".equals(cubature+"")) ) {
            String actualDim = "";
            if (lunghezza != null && lunghezza > 0
                    && !"".equals(lunghezza+"")) {
                actualDim = lunghezza % 1 == 0 ? ((int) lunghezza.doubleValue()) + " m" : lunghezza + " m";
            }
            if (tonnage!= null && tonnage > 0
                    && !"".equals(tonnage+"")) {
                if (!"".equals(actualDim)) {
                    actualDim = actualDim + " - ";
                }
                actualDim = tonnage % 1 == 0 ? actualDim + ((int) tonnage.doubleValue()) + " t" : actualDim + tonnage + " t";
            }
            if (cubature!= null && cubature > 0
                    && !"".equals(cubature+"" )) {
                if (!"".equals(actualDim)) {
                    actualDim = actualDim + " - ";
                }
                result = cubature % 1 == 0 ? actualDim + ((int) cubature.doubleValue()) + " m²" : actualDim + cubature + " m²";
            } else {
                // Without a cubature, only the length and tonnage text is returned, and value is
                // dropped.
                result = actualDim;
            }
        }
        return result;
    }

    /**
     * The arguments are two points despite their names: the path runs from (start, stop) to
     * (length, width).
     */
    public static Path createLine(float start, float stop, float length, float width) {
        Path line = new Path();
        line.moveTo(start, stop);
        line.lineTo(length, width);
        return line;
    }

    /**
     * The whole filtered walk is consumed to reach its last element. An empty sequence throws
     * NoSuchElementException.
     */
    public static Node lastNode(NodeGroup group) {
        Object lastElement;
        Iterator iterator = SequencesKt.filter(group.walk(group.root, true), SequenceSelector.instance).iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        do {
            lastElement = iterator.next();
        } while (iterator.hasNext());
        return (Node) lastElement;
    }

    public static boolean containsToken(String filterNamesString, String value) {
        String newFilterNamesString;
        final StringBuilder sb = new StringBuilder();
        // A null or empty filter string, or an empty value, never matches.
        if (filterNamesString == null || "".equals(filterNamesString)
        ||  "".equals(value))
            return false;
        // Whitespace characters are removed before splitting on commas. After that,
        // value must equal a whole token.
        for (char ch: filterNamesString.toCharArray())
            if (!CharsKt.isWhitespace(ch))
                sb.append(ch);
        newFilterNamesString = sb.toString();
        return StringsKt.split(newFilterNamesString,
                new String[]{","}, false, 0).contains(value);
    }

    /**
     * Keeps the first result for each display name, in input order. Results with a null display
     * name never match, so each one is kept. The pairwise scan is quadratic in the input size.
     */
    public static ArrayList<GeocodingResult> distinctByDisplayName(final String cerca, List<GeocodingResult> all) {
        final ArrayList<GeocodingResult> unique = new ArrayList<>();

        for (final GeocodingResult g : all) {

            boolean found = false;
            for (final GeocodingResult u : unique) {
                if (u.getDisplayName() != null && g.getDisplayName() != null
                        && (u.getDisplayName().equals(g.getDisplayName())))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
                unique.add(g);
        }
        return unique;
    }

    @Override
    public int checkPermission(Context context, String str) {
        return PermissionUtils.check(context, str);
    }

    public void setEnabled(boolean b) {

    }

    @Override
    public boolean isEnabledFor(Bundle2 savedInstanceState) {
        return false;
    }

    @Override
    public void onStateChanged(Bundle2 savedInstanceState, boolean isLastState) {

    }

    @Override
    public List wrapComponents(ComponentRegistrar container) {
        final List result = new ArrayList();
        for (final ComponentInfo component : (List<ComponentInfo>) container.getComponents()) {
            final String name = component.name;
            ComponentInfo wrapped = component;
            if (name != null) {
                final NamedFactory factory = new NamedFactory(1, component, name);
                wrapped = new ComponentInfo(name, component.providedInterfaces, component.registeredComponents, component.instantiation, component.kind, factory, component.extras);
            }
            result.add(wrapped);
        }
        return result;
    }

    @Override
    public PermissionResult checkPermissionWithResult(Context context, String str, PermissionCallback permissionChecker) {
        int result = 0;
        switch (this.type) {
            // A nonzero check decides -1 without querying. A zero check followed by a nonzero
            // query decides 1. Otherwise decision is left as constructed.
            case 25:
                PermissionResult permissionResult = new PermissionResult();
                permissionResult.checkValue = permissionChecker.checkPermission(context, str);
                if (permissionResult.checkValue != 0) {
                    permissionResult.decision = -1;
                } else {
                    permissionResult.queryValue = permissionChecker.queryPermission(context, str, true);
                    if (permissionResult.queryValue != 0) {
                        permissionResult.decision = 1;
                    }
                }
                return permissionResult;
            case 26:
                PermissionResult permissionResult2 = new PermissionResult();
                permissionResult2.checkValue = permissionChecker.checkPermission(context, str);
                permissionResult2.queryValue = permissionChecker.queryPermission(context, str, true);
                if (permissionResult2.checkValue == 0 && permissionResult2.queryValue == 0) {
                    result = 0;
                } else if (permissionResult2.checkValue >= permissionResult2.queryValue) {
                    result = -1;
                } else {
                    result = 1;
                }
                permissionResult2.decision = result;
                return permissionResult2;
            default:
                PermissionResult permissionResult3 = new PermissionResult();
                permissionResult3.checkValue = permissionChecker.checkPermission(context, str);
                permissionResult3.queryValue = permissionChecker.queryPermission(context, str, true);
                if (permissionResult3.checkValue == 0 && permissionResult3.queryValue == 0) {
                    result = 0;
                } else if (permissionResult3.queryValue >= permissionResult3.checkValue) {
                    result = 1;
                } else {
                    result = -1;
                }
                permissionResult3.decision = result;
                return permissionResult3;
        }
    }

    @Override
    public int queryPermission(Context context, String str, boolean applyRestriction) {
        return PermissionUtils.query(context, str, applyRestriction);
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 21:
                // Each call creates a new single-thread executor.
                return new ExecutorFactory(0, Executors.newSingleThreadExecutor());
            case 22:
                return DefaultFactory.instance;
            default:
                return new WorkerSupplier(1);
        }
    }

    @Override
    public Object getFlag()
    {
        // Types outside 0 to 28 fall through to the Boolean default. The (int) casts keep only the
        // low 32 bits of the Long, and a null value throws on unboxing.
        switch (this.type) {
            case 20:
                return (int) ((Long) ((r7_2) p7_2.p.get()).q.a()).longValue();
            case 21:
                return (int) ((Long) ((r7_2) p7_2.p.get()).c.a()).longValue();
            case 22:
                return (Long) ((r7_2) p7_2.p.get()).H.a();
            case 23:
                return (int) ((Long) ((r7_2) p7_2.p.get()).l.a()).longValue();
            case 24:
                return (String) ((r7_2) p7_2.p.get()).B.a();
            case 25:
                return (Boolean) ((v8) t8.p.get()).a.a();
            case 26:
                return (Long) ((r7_2) p7_2.p.get()).h.a();
            case 27:
                return (String) ((r7_2) p7_2.p.get()).Z.a();
            case 28:
                return (String) ((r7_2) p7_2.p.get()).E.a();
            case 0:
                return (Long) ((r7_2) p7_2.p.get()).a.a();
            case 1:
                return (int) ((Long) ((r7_2) p7_2.p.get()).T.a()).longValue();
            case 2:
                return (Boolean) ((p8) n8.p.get()).b.a();
            case 3:
                return (Boolean) ((c8) a8.p.get()).a.a();
            case 4:
                return (int) ((Long) ((r7_2) p7_2.p.get()).n.a()).longValue();
            case 5:
                return (String) ((r7_2) p7_2.p.get()).j.a();
            case 6:
                return (Long) ((r7_2) p7_2.p.get()).Y.a();
            case 7:
                return (Long) ((r7_2) p7_2.p.get()).K.a();
            case 8:
                return (Long) ((r7_2) p7_2.p.get()).g.a();
            case 9:
                return (Long) ((r7_2) p7_2.p.get()).t.a();
            case 10:
                return (Long) ((r7_2) p7_2.p.get()).A.a();
            case 11:
                return (Long) ((r7_2) p7_2.p.get()).J.a();
            case 12:
                return (int) ((Long) ((r7_2) p7_2.p.get()).V.a()).longValue();
            case 13:
                return (Long) ((r7_2) p7_2.p.get()).S.a();
            case 14:
                return (Boolean) ((c8) a8.p.get()).c.a();
            case 15:
                return (Long) ((r7_2) p7_2.p.get()).y.a();
            case 16:
                return (String) ((s9) q9.p.get()).f.a();
            case 17:
                return (Long) ((s9) q9.p.get()).b.a();
            case 18:
                return (Double) ((s9) q9.p.get()).c.a() ;
            case 19:
                return (int) ((Long) ((r7_2) p7_2.p.get()).o.a()).longValue();
            default:
                return (Boolean) ((t9) r9.p.get()).a.a();
        }
    }

    @Override
    public Object createCollection() {
        switch (this.type) {
            case 4:
                // Insertion order is preserved. ConcurrentHashMap rejects null keys and values.
                return new LinkedHashSet<>();
            case 5:
                return new ArrayList<>();
            case 6:
                return new ConcurrentHashMap<>();
            default:
                return new LinkedHashMap<>();
        }
    }

    /**
     * Both wrappers return their argument unchanged.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public List queryReceivers(PackageManager packageManager, Intent intent) {
        // Always empty, whatever the intent.
        return Collections.emptyList();
    }

    public ProviderInfo getProviderInfo(ResolveInfo info) {
        // Always throws, so callers must not reach this.
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }
}
