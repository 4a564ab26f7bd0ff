/*
 * Collects unrelated static helpers and one instance class whose behavior is chosen by the integer
 * type field set in the constructor. The static helpers work on app data: picking the first
 * non-empty place name, mapping a company's like and unlike counts to -1, 0 or 1, building
 * dimension labels, matching a token in a comma list, and removing duplicate geocoding results.
 * The instance methods implement several interfaces at once. get, getFlag, createCollection and
 * selectModule each switch on type, so one object answers only with the branch its type selects.
 * Version lookups delegate to DynamiteModule, and several methods are fixed no-ops or return fixed
 * results.
 */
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

import com.google.android.gms.internal.measurement.FlagSupplier;

import graph.Node;
import graph.NodeGroup;

import factory.DefaultFactory;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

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

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

import source.ObjectSource;
import api.auth.TransportLookups;

import kotlin.text.StringsKt;

import executors.ExecutorFactory;

import workers.WorkerSupplier;

public class AppUtils implements ComponentLifecycle, FlagSupplier, IVersions, VersionPolicy, ComponentRegistrarProcessor, Factory, ObjectSource {

    public static AppUtils instance;
    public static AppUtils secondInstance;
    /**
     * Selects the branch taken by get, getFlag, createCollection and selectModule. It is public
     * and mutable, so changing it after construction changes what later calls return.
     */
    public int type;

    public AppUtils(int type) {
        this.type = type;
    }

    /**
     * Type 20 has its own case in getFlag, while get, createCollection and selectModule all treat
     * 20 as their default branch.
     */
    public AppUtils() {
        super();
        this.type = 20;
    }

    // Only a first argument of 1 is kept; any other value selects type 0.
    public AppUtils(int type, int flags) {
        this(type != 1 ? 0 : 1);
    }

    public AppUtils(int type, Object extra) {
        this.type = type;
    }

    /**
     * Checks district, region, area and nation in that order and returns the first that is not the
     * empty string, so ("IT", "", "Lazio", "") returns "Lazio". A null argument is not equal to ""
     * and is therefore returned as it stands.
     */
    public static String firstNonEmpty(String nation, String area, String region, String district) {
        if (!"".equals(district)) {
            return district;
        }
        if (!"".equals(region)) {
            return region;
        }
        if (!"".equals(area)) {
            return area;
        }
        if (!"".equals(nation)) {
            return nation;
        }
        // Reached only when all four arguments are empty strings; returns the first component of
        // the first pair in TransportLookups.nations.
        return (String) ((Pair) TransportLookups.nations.get(0)).getFirst();
    }

    /**
     * Returns -1 when unlike is positive, otherwise 1 when like is positive, otherwise 0. An
     * unlike takes precedence, so like 3 with unlike 1 gives -1, and null counts are treated as
     * not positive.
     */
    public static int compareLikes(Company company) {
        int result = 0;
        if (company.getUnlike() != null && company.getUnlike() > 0) {
            result = -1;
        } else if (company.getLike() != null && company.getLike() > 0) {
            result = 1;
        }
        return result;
    }

    /**
     * A null cost counts as not positive and gives false.
     */
    public static boolean hasPositiveCost(Features features) {
        if (features.getCostIns() != null && features.getCostIns() > 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the color resource only when isPush is true; a null or false flag yields null, so
     * callers must handle a null Integer.
     */
    public static Integer getPushColor(Offer offer) {
        return offer.isPush() != null && offer.isPush() ? R.color.tbk_light_orange : null;
    }

    /**
     * Joins positive length, tonnage and cubature with " - ". Whole numbers lose their decimals,
     * so (12.0, 3.5, 40.0) gives "12 m - 3.5 t - 40 m²". If none of the three is positive, placeholder
     * is returned unchanged.
     */
    public static String formatDimensions(Double length, Double tonnage, Double cubature, String placeholder) {
        String result = placeholder;
        if ((length != null && length > 0 && !"".equals(length+""))
                || (tonnage != null && tonnage > 0 && !"".equals(tonnage+""))
                || (cubature != null && cubature > 0 && !"".equals(cubature+"")) ) {
            String actualDim = "";
            if (length != null && length > 0
                    && !"".equals(length+"")) {
                // A value with no fractional part is cast to int to drop ".0": 12.0 % 1 is 0 and
                // prints "12 m", while 3.5 % 1 is 0.5 and prints through Double as "3.5 m".
                actualDim = length % 1 == 0 ? ((int) length.doubleValue()) + " m" : length + " m";
            }
            if (tonnage!= null && tonnage > 0
                    && !"".equals(tonnage+"")) {
                if (!"".equals(actualDim)) {
                    // The separator is added only after an earlier part, so a lone tonnage of 2.0
                    // gives "2 t" with no leading dash.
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
                // Without a cubature, only the length and tonnage text is returned, and placeholder is
                // dropped.
                result = actualDim;
            }
        }
        return result;
    }

    /**
     * The path runs from (startX, startY) to (endX, endY).
     */
    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path line = new Path();
        line.moveTo(startX, startY);
        line.lineTo(endX, endY);
        return line;
    }

    /**
     * Walks the group from its root, keeps the elements SequenceSelector.instance accepts, and
     * finds the last one by draining the iterator, so each call costs a full walk. An empty
     * filtered sequence throws NoSuchElementException rather than returning null.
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

    /**
     * Returns false for a null or empty list or an empty value. For example, ("car, van ,bus",
     * "van") becomes "car,van,bus", splits into [car, van, bus] and returns true, while "va"
     * returns false because only a whole, case-sensitive token matches.
     */
    public static boolean containsToken(String filterNamesString, String value) {
        String newFilterNamesString;
        final StringBuilder sb = new StringBuilder();
        if (filterNamesString == null || "".equals(filterNamesString)
        ||  "".equals(value))
            return false;
        // Whitespace characters are removed before splitting on commas. After that,
        // value must equal a whole token.
        for (char ch: filterNamesString.toCharArray())
            if (!CharsKt.isWhitespace(ch))
                sb.append(ch);
        newFilterNamesString = sb.toString();
        // Whitespace is stripped from the list but not from value, so a value that contains a
        // space never matches.
        return StringsKt.split(newFilterNamesString,
                new String[]{","}, false, 0).contains(value);
    }

    /**
     * Keeps the first result for each display name and drops later ones with an equal name,
     * preserving input order. The nested scan makes the cost quadratic in the list size. A result
     * whose display name is null never matches, so every such result is kept.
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

    /**
     * Delegates to DynamiteModule, which lets this object serve as the IVersions argument passed
     * to selectModule.
     */
    @Override
    public int getLocalVersion(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    /**
     * setEnabled and onStateChanged do nothing, and isEnabledFor returns false for any bundle.
     */
    public void setEnabled(boolean b) {

    }

    @Override
    public boolean isEnabledFor(Bundle2 savedInstanceState) {
        return false;
    }

    @Override
    public void onStateChanged(Bundle2 savedInstanceState, boolean isLastState) {

    }

    /**
     * Returns one entry per registrar component, in the same order. A component with a non-null
     * name is rebuilt with all its other fields copied and its factory replaced by a NamedFactory
     * that holds the original component and its name. Unnamed components are added unchanged.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        final List result = new ArrayList();
        for (final Component component : registrar.getComponents()) {
            final String name = component.name;
            Component wrapped = component;
            if (name != null) {
                final NamedFactory factory = new NamedFactory(1, component, name);
                wrapped = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            result.add(wrapped);
        }
        return result;
    }

    /**
     * Both version lookups go through the versions argument, not this object. Types 25 and 26 have
     * their own branches; every other type, including the default 20, takes the default branch.
     */
    @Override
    public SelectionResult selectModule(Context context, String moduleId, IVersions versions) {
        int result = 0;
        switch (this.type) {
            // A nonzero local version selects -1 without asking for the remote one. A zero local
            // version followed by a nonzero remote one selects 1. Otherwise selection stays 0.
            case 25:
                SelectionResult preferLocal = new SelectionResult();
                preferLocal.localVersion = versions.getLocalVersion(context, moduleId);
                if (preferLocal.localVersion != 0) {
                    preferLocal.selection = -1;
                } else {
                    preferLocal.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                    if (preferLocal.remoteVersion != 0) {
                        preferLocal.selection = 1;
                    }
                }
                return preferLocal;
            // Reads both versions and lets the local version win ties: local 3 with remote 3 gives
            // -1, local 2 with remote 4 gives 1, and both 0 gives 0.
            case 26:
                SelectionResult preferHighestOrLocal = new SelectionResult();
                preferHighestOrLocal.localVersion = versions.getLocalVersion(context, moduleId);
                preferHighestOrLocal.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                if (preferHighestOrLocal.localVersion == 0 && preferHighestOrLocal.remoteVersion == 0) {
                    result = 0;
                } else if (preferHighestOrLocal.localVersion >= preferHighestOrLocal.remoteVersion) {
                    result = -1;
                } else {
                    result = 1;
                }
                preferHighestOrLocal.selection = result;
                return preferHighestOrLocal;
            // Works like case 26, except that the remote version wins ties: local 3 with remote 3
            // gives 1, and local 5 with remote 2 gives -1.
            default:
                SelectionResult preferHighestOrRemote = new SelectionResult();
                preferHighestOrRemote.localVersion = versions.getLocalVersion(context, moduleId);
                preferHighestOrRemote.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                if (preferHighestOrRemote.localVersion == 0 && preferHighestOrRemote.remoteVersion == 0) {
                    result = 0;
                } else if (preferHighestOrRemote.remoteVersion >= preferHighestOrRemote.localVersion) {
                    result = 1;
                } else {
                    result = -1;
                }
                preferHighestOrRemote.selection = result;
                return preferHighestOrRemote;
        }
    }

    /**
     * forceStaging is passed through unchanged; each selectModule branch passes true.
     */
    @Override
    public int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return DynamiteModule.getRemoteVersion(context, moduleId, forceStaging);
    }

    /**
     * Type 21 builds a new single-thread executor on every call, so each result owns a separate
     * thread. Type 22 returns the shared DefaultFactory.instance, and any other type returns a new
     * WorkerSupplier(1).
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 21:
                return new ExecutorFactory(0, Executors.newSingleThreadExecutor());
            case 22:
                return DefaultFactory.instance;
            default:
                return new WorkerSupplier(1);
        }
    }

    /**
     * Each type reads one flag through its provider's get() and a(). The Long values for types 20,
     * 21, 23, 1, 4, 12 and 19 are narrowed by an int cast, which keeps only the low 32 bits and
     * returns an Integer rather than a Long. Types outside 0 to 28 fall to the default branch.
     */
    @Override
    public Object getFlag()
    {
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

    /**
     * Returns a new instance on each call: type 4 gives an insertion-ordered set, 5 a list, 6 a
     * concurrent map that rejects null keys and values, and any other type an insertion-ordered
     * map.
     */
    @Override
    public Object createCollection() {
        switch (this.type) {
            case 4:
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
     * Returns its argument unchanged, as wrapInputConnection below also does.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    /**
     * Returns an immutable empty list for any intent without consulting the package manager, so
     * callers must not add to it.
     */
    public List queryReceivers(PackageManager packageManager, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * Throws for every input, so callers must not reach it.
     */
    public ProviderInfo getProviderInfo(ResolveInfo info) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    /**
     * GET_SIGNATURES makes the package manager fill in signatures; an unknown packageName makes
     * getPackageInfo throw NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }
}
