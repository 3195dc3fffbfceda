package xyz.dortavo.utils;

import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;
import androidx.room.n0_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.y41;
import com.google.android.gms.internal.atv_ads_framework.w0_2;
import com.google.android.gms.internal.consent_sdk.j0_2;
import com.google.android.gms.internal.consent_sdk.m0;
import com.google.android.gms.internal.consent_sdk.p3_2;
import com.google.android.gms.internal.consent_sdk.t6_2;
import com.google.android.gms.internal.consent_sdk.u6_2;
import com.google.android.gms.internal.consent_sdk.v5_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.iptv2.IptvParseListener;
import app.iptv2.IptvPlaylistManager;

import nc.d0_2;
import nc.e0_2;
import nc.i0_2;
import nc.k0_2;

import app.mobile.list.ReferralHistoryCallback;

import sc.b1_2;
import sc.c1_2;
import sc.v0_2;

import translation.TranslationProgressCallback;

import app.update.VersionResultCallback;

import xyz.zenvevik.core.player.SubtitleTranslationCallback;
import xyz.zenvevik.feature.live.data.epg.EpgFetchCallback;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.record.ConsentController;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.SeriesListCallback;
import xyz.dortavo.api.live.CategoryFetchCallback;
import xyz.dortavo.api.live.ChannelFetchCallback;
import xyz.dortavo.api.viewmodel.LiveCollectionCallback;
import xyz.dortavo.api.viewmodel.LockSetCallback;

public final class CategoryRequestTask implements b2.g_2, u6_2, com.google.android.material.floatingactionbutton.k_2, ta.d_2, v5.h_2, IptvParseListener, ResultCallback {

    public static volatile CategoryRequestTask instance;

    // Selects which of the merged behaviours this instance provides.
    public final int type;
    public Object owner;
    public Object delegate;
    public Object extra;

    /**
     * Leaves owner, delegate and extra null. clone fills them in afterwards.
     */
    public CategoryRequestTask(int type, boolean unused) {
        this.type = type;
    }

    /**
     * An empty locale language falls back to "en". A "pt_BR" locale gives "pt".
     */
    public static String currentLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (language != null && !language.isEmpty()) {
            return language.toLowerCase(Locale.ROOT);
        }
        return "en";
    }

    /**
     * Null, blank, or text starting with "original" after trimming and ignoring case, such as "
     * Original Audio".
     */
    public static boolean isBlankOrOriginal(String str) {
        return str == null || str.trim().isEmpty() || str.trim().toLowerCase(Locale.ROOT).startsWith("original");
    }

    /**
     * Null or empty on either side never matches. "en_US" and "eng" match because both normalise
     * to "en".
     */
    public static boolean languageCodesMatch(String str, String str2) {
        if (str == null || str2 == null || str.isEmpty() || str2.isEmpty()) {
            return false;
        }
        return normalizeLanguageCode(str).equals(normalizeLanguageCode(str2));
    }

    /**
     * Only ordinals 1, 2 and 3 count as usable, so the result depends on KeyStatusType's
     * declaration order. Ordinal 0 and anything above 3 are rejected.
     */
    public static boolean isUsableStatus(KeyStatusType keyStatusType) {
        int ordinal = keyStatusType.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * The first language whose code appears in the default language decides the order, checked as
     * en, es, pt, ar, fr. Any other language uses the English-first order.
     */
    public static void sortLanguagesByPreference(ArrayList arrayList) {
        String defaultLang = AppState.getInstance().getDefaultLang();
        List<String> asList;
        if (defaultLang.contains("en")) {
            asList = Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("es")) {
            asList = Arrays.asList("Español", "English", "Português", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("pt")) {
            asList = Arrays.asList("Português", "English", "Español", "Français", "العربية", "Türkçe");
        } else if (defaultLang.contains("ar")) {
            asList = Arrays.asList("العربية", "English", "Español", "Português", "Français", "Türkçe");
        } else if (defaultLang.contains("fr")) {
            asList = Arrays.asList("Français", "English", "Español", "Português", "العربية", "Türkçe");
        } else {
            asList = Arrays.asList("English", "Español", "Português", "Français", "العربية", "Türkçe");
        }
        Collections.sort(arrayList, new KeywordComparator(0, asList));
    }

    public static j6.a_2 parseKeyEntry(b1_2 protoKey) throws GeneralSecurityException {
        e0_2 serialization = toKeyEntry(protoKey);
        nc.r_2 registry = nc.r_2.b;
        k0_2 parsers = (k0_2) registry.a.get();
        i0_2 parserIndex = new i0_2(e0_2.class, serialization.b);
        // Keys without a registered parser are kept as legacy keys.
        return !parsers.b.containsKey(parserIndex) ? new nc.i_2(serialization) : registry.a(serialization);
    }

    /**
     * A RAW output prefix carries no id requirement. Any other prefix uses the key id, so id 42
     * becomes requirement 42, or null for RAW.
     */
    public static e0_2 toKeyEntry(b1_2 protoKey) throws GeneralSecurityException {
        int keyId = protoKey.G();
        Integer idRequirement = protoKey.H() == OutputPrefixType.RAW ? null : Integer.valueOf(keyId);
        return e0_2.a(protoKey.F().G(), protoKey.F().H(), protoKey.F().F(), protoKey.H(), idRequirement);
    }

    /**
     * Trims, lower-cases, turns '_' into '-' and keeps the part before the first '-'. For example,
     * "pt_BR" gives "pt", "FRE" gives "fr" and "zh-Hant" gives "zh". Input must not be null.
     */
    public static String normalizeLanguageCode(String str) {
        String trim = str.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        int indexOf = trim.indexOf('-');
        if (indexOf >= 0) {
            trim = trim.substring(0, indexOf);
        }
        switch (trim) {
            case "eng":
                return "en";
            case "spa":
                return "es";
            case "por":
                return "pt";
            case "fra":
            case "fre":
                return "fr";
            case "deu":
            case "ger":
                return "de";
            case "ara":
                return "ar";
            case "ita":
                return "it";
            case "tur":
                return "tr";
            default:
                return trim;
        }
    }

    /**
     * A key with an id requirement must be stored under exactly that id. A key with no requirement
     * accepts any id.
     */
    public static b1_2 toProtoKey(j6.a_2 key, KeyStatusType keyStatusType, int keyId) throws GeneralSecurityException {
        e0_2 serialization = (e0_2) nc.r_2.b.g(key);
        Integer idRequirement = key.m();
        if (idRequirement != null && idRequirement.intValue() != keyId) {
            throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
        }
        com.google.crypto.tink.shaded.protobuf.q_2 keyBuilder = b1_2.K();
        com.google.crypto.tink.shaded.protobuf.q_2 keyDataBuilder = v0_2.I();
        // Every write through a builder's b is preceded by f(). Keep that pairing when adding
        // fields.
        keyDataBuilder.f();
        v0_2.B((v0_2) keyDataBuilder.b, serialization.a);
        keyDataBuilder.f();
        v0_2.C((v0_2) keyDataBuilder.b, serialization.c);
        KeyData$KeyMaterialType materialType = serialization.d;
        keyDataBuilder.f();
        v0_2.D((v0_2) keyDataBuilder.b, materialType);
        keyBuilder.f();
        b1_2.B((b1_2) keyBuilder.b, (v0_2) keyDataBuilder.c());
        keyBuilder.f();
        b1_2.D((b1_2) keyBuilder.b, keyStatusType);
        keyBuilder.f();
        b1_2.E((b1_2) keyBuilder.b, keyId);
        keyBuilder.f();
        b1_2.C((b1_2) keyBuilder.b, serialization.e);
        return (b1_2) keyBuilder.c();
    }

    /**
     * An empty keyset is rejected. Otherwise every key yields one entry in keyset order, and the
     * list is made unmodifiable.
     */
    public static final CategoryRequestTask parseKeyset(c1_2 keyset) throws GeneralSecurityException {
        if (keyset.E() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        ArrayList arrayList = new ArrayList<>(keyset.E());
        for (b1_2 protoKey : (Iterable<b1_2>) keyset.F()) {
            int keyId = protoKey.G();
            j6.a_2 key;
            boolean keyParsingFailed;
            try {
                key = parseKeyEntry(protoKey);
                keyParsingFailed = false;
            } catch (GeneralSecurityException e10) {
                // When the ic.a_2.a.b flag is set, a parse failure aborts the whole keyset.
                // Otherwise the key is kept in its serialized form and marked as failed.
                if (((AtomicBoolean) ic.a_2.a.b).get()) {
                    throw e10;
                }
                key = new nc.i_2(toKeyEntry(protoKey));
                keyParsingFailed = true;
            }
            // The same flag also rejects any key whose status is outside the usable ordinals.
            if (((AtomicBoolean) ic.a_2.a.b).get() && !isUsableStatus(protoKey.I())) {
                throw new GeneralSecurityException("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
            }
            // An entry is primary when its id equals the keyset's G value. A keyset with no such
            // id yields no primary entry.
            arrayList.add(new ec.f_2(key, protoKey.I(), keyId, keyId == keyset.G(), keyParsingFailed, ec.f_2.h));
        }
        return new CategoryRequestTask(Collections.unmodifiableList(arrayList), nc.k_2.b);
    }

    /**
     * A real name is returned unchanged. Otherwise the list is searched for the device language,
     * then English, then its first entry is taken. Without a list, a built-in native name is used,
     * with English as the default.
     */
    public static String resolveLanguageName(String str, List list) {
        if (!isBlankOrOriginal(str)) {
            return str;
        }
        String currentLanguage = currentLanguage();
        if (list != null && !list.isEmpty()) {
            for (LanguageConfigEntity languageConfigEntity : (List<LanguageConfigEntity>) list) {
                if (languageConfigEntity != null && languageCodesMatch(languageConfigEntity.getLanguageCode(), currentLanguage)) {
                    return languageConfigEntity.getFullName();
                }
            }
            for (LanguageConfigEntity languageConfigEntity2 : (List<LanguageConfigEntity>) list) {
                if (languageConfigEntity2 != null && languageCodesMatch(languageConfigEntity2.getLanguageCode(), "en")) {
                    return languageConfigEntity2.getFullName();
                }
            }
            return ((LanguageConfigEntity) list.get(0)).getFullName();
        }
        String detectedCode = detectLanguageCode(currentLanguage);
        if (!detectedCode.isEmpty()) {
            switch (detectedCode) {
                case "ar":
                    return "بالعربية";
                case "de":
                    return "Deutsch";
                case "es":
                    return "Español";
                case "fr":
                    return "Français";
                case "it":
                    return "Italiano";
                case "pt":
                    return "Português";
                case "tr":
                    return "Türkçe";
                default:
                    break;
            }
        }
        return "English";
    }

    /**
     * instance is volatile, so the double-checked lock hands out one fully built type 0 instance.
     */
    public static CategoryRequestTask getInstance() {
        if (instance == null) {
            synchronized (CategoryRequestTask.class) {
                if (instance == null) {
                    instance = new CategoryRequestTask(0);
                }
            }
        }
        return instance;
    }

    /**
     * Checks run in a fixed order and the first hit wins, so "English (Spanish subs)" gives "en".
     * Null, blank or unrecognised input gives "en", and the result is never empty.
     */
    public static String detectLanguageCode(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "en";
        }
        String trim = str.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        if (trim.equals("en") || trim.equals("eng") || trim.startsWith("en-") || trim.contains("english")) {
            return "en";
        }
        if (trim.equals("pt") || trim.equals("por") || trim.startsWith("pt-") || trim.contains("portugu")) {
            return "pt";
        }
        if (trim.equals("es") || trim.equals("spa") || trim.startsWith("es-") || trim.contains("espa") || trim.contains("spanish")) {
            return "es";
        }
        if (trim.equals("ar") || trim.equals("ara") || trim.startsWith("ar-") || trim.contains("العرب") || trim.contains("arabic")) {
            return "ar";
        }
        if (trim.equals("fr") || trim.equals("fra") || trim.equals("fre") || trim.startsWith("fr-") || trim.contains("fran") || trim.contains("french")) {
            return "fr";
        }
        if (trim.equals("tr") || trim.equals("tur") || trim.startsWith("tr-") || trim.contains("türk") || trim.contains("turkish")) {
            return "tr";
        }
        if (trim.equals("de") || trim.equals("deu") || trim.equals("ger") || trim.startsWith("de-") || trim.contains("deutsch") || trim.contains("german")) {
            return "de";
        }
        return (trim.equals("it") || trim.equals("ita") || trim.startsWith("it-") || trim.contains("ital")) ? "it" : "en";
    }

    /**
     * setTransactionSuccessful runs only after the insert returns, so an exception leaves the
     * transaction to end without success.
     */
    public void insertSystemIdInfo(v5.g_2 systemIdInfo) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.owner;
        workDatabase_Impl.assertNotSuspendingTransaction();
        workDatabase_Impl.beginTransaction();
        try {
            ((v5.c_2) this.delegate).e(systemIdInfo);
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    /**
     * The single g1.b_2 in delegate is reused for every widget, so calls must not overlap.
     */
    public boolean measureWidget(int measureStrategy, androidx.constraintlayout.widget.d_2 measurer, f1.e_2 widget) {
        ConstraintWidget$DimensionBehaviour[] behaviours = widget.U;
        ConstraintWidget$DimensionBehaviour behaviour = behaviours[0];
        g1.b_2 measure = (g1.b_2) this.delegate;
        measure.a = behaviour;
        measure.b = behaviours[1];
        measure.c = widget.r();
        measure.d = widget.l();
        measure.i = false;
        measure.j = measureStrategy;
        ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = measure.a == matchConstraint;
        boolean verticalMatch = measure.b == matchConstraint;
        boolean horizontalRatio = horizontalMatch && widget.Y > 0.0F;
        boolean verticalRatio = verticalMatch && widget.Y > 0.0F;
        ConstraintWidget$DimensionBehaviour fixed = ConstraintWidget$DimensionBehaviour.FIXED;
        int[] matchConstraintDefaults = widget.t;
        // A MATCH_CONSTRAINT side with Y above 0 and a match default of 4 is handed to the
        // measurer as FIXED.
        if (horizontalRatio && matchConstraintDefaults[0] == 4) {
            measure.a = fixed;
        }
        if (verticalRatio && matchConstraintDefaults[1] == 4) {
            measure.b = fixed;
        }
        measurer.b(widget, measure);
        widget.P(measure.e);
        widget.M(measure.f);
        widget.E = measure.h;
        widget.J(measure.g);
        // The strategy is reset to 0 after use so it does not leak into the next measurement
        // through the shared object.
        measure.j = 0;
        return measure.i;
    }

    public void deleteSystemIdInfo(String id) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.owner;
        workDatabase_Impl.assertNotSuspendingTransaction();
        n0_2 statement = (v5.i_2) this.extra;
        a5.h_2 query = statement.a();
        if (id == null) {
            query.d(1);
        } else {
            query.j(1, id);
        }
        workDatabase_Impl.beginTransaction();
        try {
            query.k();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            statement.c(query);
        }
    }

    public void setThreadLocalValue(Object obj) {
        long threadId = a0.h_2.b();
        // The value of the owning thread lives in a field, others in the per-thread map.
        if (threadId == a0.k_2.a) {
            this.extra = obj;
            return;
        }
        // Writes for other threads are serialised on the delegate lock. An existing slot is
        // overwritten in place. Otherwise the map returned by b replaces the one in owner.
        synchronized (this.delegate) {
            a0.j_2 threadMap = (a0.j_2) ((AtomicReference) this.owner).get();
            int index = threadMap.a(threadId);
            boolean stored = false;
            if (index >= 0) {
                threadMap.c[index] = obj;
                stored = true;
            }
            if (stored) {
                return;
            }
            ((AtomicReference) this.owner).set(threadMap.b(threadId, obj));
        }
    }

    /**
     * P and M run with d0 and e0 set to 0. The saved minimums are restored afterwards, and a
     * negative one is stored as 0, so -5 becomes 0. The mode and V go to the container held in
     * extra, not to the layout argument.
     */
    public void solveWithSize(f1.f_2 layout, int mode, int width, int height) {
        int minWidth = layout.d0;
        int minHeight = layout.e0;
        layout.d0 = 0;
        layout.e0 = 0;
        layout.P(width);
        layout.M(height);
        if (minWidth < 0) {
            layout.d0 = 0;
        } else {
            layout.d0 = minWidth;
        }
        if (minHeight < 0) {
            layout.e0 = 0;
        } else {
            layout.e0 = minHeight;
        }
        f1.f_2 container = (f1.f_2) this.extra;
        container.x0 = mode;
        container.V();
    }

    /**
     * The owner list is cleared first, so it holds only the MATCH_CONSTRAINT children of this
     * container, taken in child order.
     */
    public void collectMatchConstraintWidgets(f1.f_2 container) {
        ArrayList widgets = (ArrayList) this.owner;
        widgets.clear();
        int size = container.u0.size();
        for (int i = 0; i < size; i++) {
            f1.e_2 widget = (f1.e_2) container.u0.get(i);
            ConstraintWidget$DimensionBehaviour[] behaviours = widget.U;
            ConstraintWidget$DimensionBehaviour behaviour = behaviours[0];
            ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
            if (behaviour == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget);
            }
        }
        container.w0.b = true;
    }

    @Override
    public ConsentController zzb() {
        Application application = (Application) ((v5_2) this.owner).b;
        com.google.android.gms.internal.consent_sdk.g_2 consentInformation = (com.google.android.gms.internal.consent_sdk.g_2) ((t6_2) this.delegate).zzb();
        p3_2 formProvider = (p3_2) ((t6_2) this.extra).zzb();
        j0_2 executor = com.google.android.gms.internal.consent_sdk.k0_2.b;
        m0.d(executor);
        return new ConsentController(application, consentInformation, formProvider, executor, 4);
    }

    /**
     * Keeps three parallel lists sorted by primary key, then by secondary key. A new item goes
     * after existing items with equal keys. For example, with primaries [1, 2, 2] and secondaries
     * [5, 3, 7], inserting (2, 5) lands at index 2. A NaN key never compares less, so it is
     * appended. Note that extra holds the primaries and delegate the secondaries.
     */
    public void insertSorted(String name, double primaryKey, double secondaryKey) {
        ArrayList names = (ArrayList) this.owner;
        ArrayList secondaryValues = (ArrayList) this.delegate;
        ArrayList primaryValues = (ArrayList) this.extra;
        int index = 0;
        while (index < names.size()) {
            double primary = (Double) primaryValues.get(index);
            double secondary = (Double) secondaryValues.get(index);
            if (primaryKey < primary || primary == primaryKey && secondaryKey < secondary) {
                break;
            }
            index++;
        }
        // All three lists are grown at the same index so they stay the same length and aligned.
        names.add(index, name);
        primaryValues.add(index, Double.valueOf(primaryKey));
        secondaryValues.add(index, Double.valueOf(secondaryKey));
    }

    @Override
    public Uri a() {
        return (Uri) this.owner;
    }

    @Override
    public void b() {
    }

    @Override
    public Uri c() {
        return (Uri) this.extra;
    }

    /**
     * Only type 5 builds its own copy. Each element of extra is cloned separately, so the copy's
     * list shares no elements with this one.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        if (this.type != 5) {
            return super.clone();
        }
        com.google.android.gms.internal.measurement.c_2 copy = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) this.owner).clone();
        CategoryRequestTask categoryRequestTask = new CategoryRequestTask(5, false);
        categoryRequestTask.owner = copy;
        categoryRequestTask.delegate = (com.google.android.gms.internal.measurement.c_2) copy.clone();
        categoryRequestTask.extra = new ArrayList<>();
        for (com.google.android.gms.internal.measurement.c_2 item : (ArrayList<com.google.android.gms.internal.measurement.c_2>) this.extra) {
            ((ArrayList) categoryRequestTask.extra).add((com.google.android.gms.internal.measurement.c_2) item.clone());
        }
        return categoryRequestTask;
    }

    @Override
    public Object d() {
        return null;
    }

    /**
     * Key material length must equal parameters.a, so 16 against 32 bytes fails. An id must be
     * given exactly when the parameters require one. The prefix is chosen by variant: m has the
     * fixed prefix, l uses a(id), k uses b(id), and anything else throws.
     */
    public fc.m_2 buildAesEaxKey() throws GeneralSecurityException {
        fc.o_2 parameters = (fc.o_2) this.owner;
        PreferenceStore keyMaterial = (PreferenceStore) this.delegate;
        if (parameters == null || keyMaterial == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.a != ((uc.a_2) keyMaterial.value).a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (parameters.a() && ((Integer) this.extra) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((fc.o_2) this.owner).a() && ((Integer) this.extra) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        fc.k_2 variant = ((fc.o_2) this.owner).d;
        uc.a_2 outputPrefix;
        if (variant == fc.k_2.m) {
            outputPrefix = nc.s_2.a;
        } else if (variant == fc.k_2.l) {
            outputPrefix = nc.s_2.a((Integer) this.extra);
        } else {
            if (variant != fc.k_2.k) {
                throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((fc.o_2) this.owner).d);
            }
            outputPrefix = nc.s_2.b((Integer) this.extra);
        }
        return new fc.m_2((fc.o_2) this.owner, (PreferenceStore) this.delegate, outputPrefix, (Integer) this.extra);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.delegate;
    }

    /**
     * Per ViewGroup.LayoutParams, -1 is MATCH_PARENT and takes the height from owner. 0 and -2
     * (WRAP_CONTENT) use the button's measured height, and any other value is a pixel size.
     */
    @Override
    public int getHeight() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.extra;
        int height = extendedFloatingActionButton.r0;
        if (height == -1) {
            return ((w0_2) this.owner).getHeight();
        }
        if (height == 0 || height == -2) {
            return ((ExtendedFloatingActionButton) ((tg.h_2) this.delegate).b).getMeasuredHeight();
        }
        return height;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.extra;
        int width = extendedFloatingActionButton.q0;
        // A width or height of 0 is passed on as WRAP_CONTENT. For example, q0 = 0 and r0 = 120
        // give (WRAP_CONTENT, 120).
        if (width == 0) {
            width = -2;
        }
        int height = extendedFloatingActionButton.r0;
        return new ViewGroup.LayoutParams(width, height == 0 ? -2 : height);
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.extra).k0;
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.extra).j0;
    }

    @Override
    public v5.g_2 getSystemIdInfo(String id) {
        // A null id binds SQL NULL. Since work_spec_id=NULL never matches, the result is null.
        // Only the first row is read.
        androidx.room.m0 statement = androidx.room.m0.e(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (id == null) {
            statement.d(1);
        } else {
            statement.j(1, id);
        }
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.owner;
        workDatabase_Impl.assertNotSuspendingTransaction();
        v5.g_2 systemIdInfo = null;
        Cursor query = workDatabase_Impl.query(statement, null);
        try {
            int workSpecIdColumn = androidx.room.util.a_2.a(query, "work_spec_id");
            int systemIdColumn = androidx.room.util.a_2.a(query, "system_id");
            if (query.moveToFirst()) {
                systemIdInfo = new v5.g_2(query.getString(workSpecIdColumn), query.getInt(systemIdColumn));
            }
            return systemIdInfo;
        } finally {
            query.close();
            statement.o();
        }
    }

    /**
     * Same rules as getHeight, but 0 and -2 take the width from the tg.h_2 in delegate.
     */
    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.extra;
        int width = extendedFloatingActionButton.q0;
        if (width == -1) {
            return ((w0_2) this.owner).getWidth();
        }
        if (width == 0 || width == -2) {
            return ((tg.h_2) this.delegate).getWidth();
        }
        return width;
    }

    /**
     * Same checks as the EAX builder. Variant s has the fixed prefix, r uses a(id), q uses b(id),
     * and anything else throws.
     */
    public fc.s_2 buildAesGcmSivKey() throws GeneralSecurityException {
        fc.u_2 parameters = (fc.u_2) this.owner;
        PreferenceStore keyMaterial = (PreferenceStore) this.delegate;
        if (parameters == null || keyMaterial == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.a != ((uc.a_2) keyMaterial.value).a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (parameters.a() && ((Integer) this.extra) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((fc.u_2) this.owner).a() && ((Integer) this.extra) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        fc.k_2 variant = ((fc.u_2) this.owner).b;
        uc.a_2 outputPrefix;
        if (variant == fc.k_2.s) {
            outputPrefix = nc.s_2.a;
        } else if (variant == fc.k_2.r) {
            outputPrefix = nc.s_2.a((Integer) this.extra);
        } else {
            if (variant != fc.k_2.q) {
                throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((fc.u_2) this.owner).b);
            }
            outputPrefix = nc.s_2.b((Integer) this.extra);
        }
        return new fc.s_2((fc.u_2) this.owner, (PreferenceStore) this.delegate, outputPrefix, (Integer) this.extra);
    }

    /**
     * Same checks. Variant e has the fixed prefix, d and c both use a(id), b uses b(id), and
     * anything else throws.
     */
    public oc.a_2 buildAesCmacKey() throws GeneralSecurityException {
        oc.d_2 parameters = (oc.d_2) this.owner;
        PreferenceStore keyMaterial = (PreferenceStore) this.delegate;
        if (parameters == null || keyMaterial == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.a != ((uc.a_2) keyMaterial.value).a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (parameters.a() && ((Integer) this.extra) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((oc.d_2) this.owner).a() && ((Integer) this.extra) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        oc.c_2 variant = ((oc.d_2) this.owner).c;
        uc.a_2 outputPrefix;
        if (variant == oc.c_2.e) {
            outputPrefix = nc.s_2.a;
        } else if (variant != oc.c_2.d && variant != oc.c_2.c) {
            if (variant != oc.c_2.b) {
                throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + ((oc.d_2) this.owner).c);
            }
            outputPrefix = nc.s_2.b((Integer) this.extra);
        } else {
            outputPrefix = nc.s_2.a((Integer) this.extra);
        }
        return new oc.a_2((oc.d_2) this.owner, (PreferenceStore) this.delegate, outputPrefix, (Integer) this.extra);
    }

    /**
     * Types 19 to 24 and the default keep the callback in owner and the params in delegate. Types
     * 25 to 28 keep params in owner and the callback in delegate, and extra is always the
     * RemoteApiHelper. A new case must follow the layout its constructor call used.
     */
    @Override
    public void onSuccess2(String response) {
        switch (this.type) {
            case 19: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                CategoryFetchCallback callback = (CategoryFetchCallback) this.owner;
                try {
                    // Types 19 to 24 hand the entity to the callback whatever its code, and only
                    // then report a non-200 code. An exception thrown by onSuccess itself is
                    // caught below and reported like a parse failure.
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "live/categories/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "live/categories/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 20: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                ChannelFetchCallback callback = (ChannelFetchCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "live/channels/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "live/channels/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 21: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                LiveCollectionCallback callback = (LiveCollectionCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "live-collection/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "live-collection/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 22: {
                EpgFetchCallback callback = (EpgFetchCallback) this.owner;
                try {
                    callback.onSuccess((BaseEntity) JsonUtils.gson.fromJson(response, BaseEntity.class));
                } catch (Exception e1) {
                    String params = JsonUtils.toJson((HashMap) this.delegate);
                    RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live/channels/epgs", callback, e1, params);
                }
                return;
            }
            case 23: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                SubtitleTranslationCallback callback = (SubtitleTranslationCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "translation/subtitle", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "translation/subtitle", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 24: {
                HashMap params = (HashMap) this.delegate;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                TranslationProgressCallback callback = (TranslationProgressCallback) this.owner;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    callback.onSuccess(entity);
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "translation/task/progress", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "translation/task/progress", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 25: {
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                SeriesListCallback callback = (SeriesListCallback) this.delegate;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    // Types 25 and 26 call the callback only for code 200 with non-null data.
                    // Otherwise only the error is reported, so the callback is not called.
                    if (entity.getCode() == 200 && entity.getData() != null) {
                        callback.onSuccess(entity);
                    } else {
                        RemoteApiHelper.reportError(api, "video/episodes/list", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "video/episodes/list", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 26: {
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                LiveCollectionCallback callback = (LiveCollectionCallback) this.delegate;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    if (entity.getCode() == 200 && entity.getData() != null) {
                        callback.onSuccess(entity);
                    } else {
                        RemoteApiHelper.reportError(api, "live-collection/banner", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "live-collection/banner", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 27: {
                LockSetCallback callback = (LockSetCallback) this.delegate;
                HashMap params = (HashMap) this.owner;
                RemoteApiHelper api = (RemoteApiHelper) this.extra;
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    // Type 27 reports a non-200 code before calling the callback, but still calls
                    // it.
                    if (entity.getCode() != 200) {
                        RemoteApiHelper.reportError(api, "user/lock/set", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
                    }
                    callback.onSuccess(entity);
                } catch (Exception e1) {
                    RemoteApiHelper.reportException(api, "user/lock/set", callback, e1, JsonUtils.toJson(params));
                }
                return;
            }
            case 28:
                // Type 28 logs the raw response, calls the callback for any code, and on failure
                // reports with no callback and no params.
                LogUtils.d("Check update result: " + response + ", params: " + JsonUtils.toJson((HashMap) this.owner));
                try {
                    BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
                    ((VersionResultCallback) this.delegate).onSuccess(entity);
                } catch (Exception e1) {
                    RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "app/latest", null, e1, null);
                }
                return;
            default: {
                ReferralHistoryCallback callback = (ReferralHistoryCallback) this.owner;
                try {
                    callback.onSuccess((BaseEntity) JsonUtils.gson.fromJson(response, BaseEntity.class));
                } catch (Exception e1) {
                    String params = JsonUtils.toJson((HashMap) this.delegate);
                    RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "user/referral/history", callback, e1, params);
                }
                return;
            }
        }
    }

    /**
     * Same checks and variant mapping as the CMAC builder, over oc.l_2.
     */
    public oc.h_2 buildHmacKey() throws GeneralSecurityException {
        oc.m_2 parameters = (oc.m_2) this.owner;
        PreferenceStore keyMaterial = (PreferenceStore) this.delegate;
        if (parameters == null || keyMaterial == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (parameters.a != ((uc.a_2) keyMaterial.value).a.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if (parameters.a() && ((Integer) this.extra) == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((oc.m_2) this.owner).a() && ((Integer) this.extra) != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        oc.l_2 variant = ((oc.m_2) this.owner).c;
        uc.a_2 outputPrefix;
        if (variant == oc.l_2.e) {
            outputPrefix = nc.s_2.a;
        } else if (variant != oc.l_2.d && variant != oc.l_2.c) {
            if (variant != oc.l_2.b) {
                throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((oc.m_2) this.owner).c);
            }
            outputPrefix = nc.s_2.b((Integer) this.extra);
        } else {
            outputPrefix = nc.s_2.a((Integer) this.extra);
        }
        return new oc.h_2((oc.m_2) this.owner, (PreferenceStore) this.delegate, outputPrefix, (Integer) this.extra);
    }

    /**
     * An IOException is swallowed, and the bytes written before it, possibly none, are returned.
     */
    public byte[] encodeProto(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Object defaultEncoder = com.google.firebase.encoders.proto.e_2.f;
            HashMap valueEncoders = (HashMap) this.delegate;
            com.google.firebase.encoders.proto.d_2 fallbackEncoder = (com.google.firebase.encoders.proto.d_2) this.extra;
            HashMap objectEncoders = (HashMap) this.owner;
            new com.google.firebase.encoders.proto.e_2(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder).encode(obj);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Mirrors the field layout of onSuccess2. Type 28 reports its params here but not on a parse
     * failure.
     */
    @Override
    public void onFailure2(Exception e1) {
        switch (this.type) {
            case 19: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live/categories/list", (CategoryFetchCallback) this.owner, e1, params);
                return;
            }
            case 20: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live/channels/list", (ChannelFetchCallback) this.owner, e1, params);
                return;
            }
            case 21: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live-collection/list", (LiveCollectionCallback) this.owner, e1, params);
                return;
            }
            case 22: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live/channels/epgs", (EpgFetchCallback) this.owner, e1, params);
                return;
            }
            case 23: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "translation/subtitle", (SubtitleTranslationCallback) this.owner, e1, params);
                return;
            }
            case 24: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "translation/task/progress", (TranslationProgressCallback) this.owner, e1, params);
                return;
            }
            case 25: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "video/episodes/list", (SeriesListCallback) this.delegate, e1, params);
                return;
            }
            case 26: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "live-collection/banner", (LiveCollectionCallback) this.delegate, e1, params);
                return;
            }
            case 27: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "user/lock/set", (LockSetCallback) this.delegate, e1, params);
                return;
            }
            case 28: {
                String params = JsonUtils.toJson((HashMap) this.owner);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "app/latest", null, e1, params);
                return;
            }
            default: {
                String params = JsonUtils.toJson((HashMap) this.delegate);
                RemoteApiHelper.reportException((RemoteApiHelper) this.extra, "user/referral/history", (ReferralHistoryCallback) this.owner, e1, params);
                return;
            }
        }
    }

    @Override
    public void onComplete(ta.h_2 task) {
        ((y41) this.owner).removeCallbacksAndMessages(null);
        ta.i_2 completionSource = (ta.i_2) this.delegate;
        if (task.j()) {
            completionSource.trySetResult(task.g());
        } else if (((ta.q_2) task).d) {
            ((ta.q_2) ((androidx.compose.ui.node.f_2) this.extra).b).zze(null);
        } else {
            completionSource.b(task.getException());
        }
    }

    @Override
    public void onParseCompleted(ServerEntity lineEntity, int successCount) {
        IptvPlaylistManager playlistManager = (IptvPlaylistManager) this.extra;
        int nextIndex = playlistManager.processedCount + 1;
        List list = (List) this.owner;
        PreferenceStore listener = (PreferenceStore) this.delegate;
        if (nextIndex < list.size()) {
            playlistManager.findNextUrlLine((ServerEntity) list.get(++playlistManager.processedCount), list, listener);
        } else {
            listener.onParseCompleted(null, playlistManager.successCount);
        }
    }

    /**
     * A failed line advances the chain exactly like a completed one, so one failure does not stop
     * the remaining lines.
     */
    @Override
    public void onParseFailed(String streamName) {
        IptvPlaylistManager playlistManager = (IptvPlaylistManager) this.extra;
        int nextIndex = playlistManager.processedCount + 1;
        List list = (List) this.owner;
        PreferenceStore listener = (PreferenceStore) this.delegate;
        if (nextIndex < list.size()) {
            playlistManager.findNextUrlLine((ServerEntity) list.get(++playlistManager.processedCount), list, listener);
        } else {
            listener.onParseCompleted(null, playlistManager.successCount);
        }
    }

    /**
     * Counts calls with a non-zero count, not the count itself, so a call with 5 adds 1.
     */
    @Override
    public void onParseProgress(String str, int count) {
        if (count == 0) {
            return;
        }
        ((IptvPlaylistManager) this.extra).successCount++;
    }

    /**
     * Reads take no lock. A thread with no slot gets null, which is indistinguishable from a
     * stored null.
     */
    public Object getThreadLocalValue() {
        long threadId = a0.h_2.b();
        if (threadId == a0.k_2.a) {
            return this.extra;
        }
        a0.j_2 threadMap = (a0.j_2) ((AtomicReference) this.owner).get();
        int index = threadMap.a(threadId);
        if (index >= 0) {
            return threadMap.c[index];
        }
        return null;
    }

    /**
     * Rejects an index out of range, an unusable status or a failed parse, in that order.
     */
    public ec.f_2 getEntry(int index) {
        List entries = (List) this.owner;
        if (index < 0 || index >= entries.size()) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for keyset of size " + entries.size());
        }
        ec.f_2 entry = (ec.f_2) entries.get(index);
        if (!isUsableStatus(entry.b)) {
            throw new IllegalStateException("Keyset-Entry at position " + index + " has wrong status");
        }
        if (entry.f) {
            throw new IllegalStateException("Keyset-Entry at position " + index + " didn't parse correctly");
        }
        return (ec.f_2) entries.get(index);
    }

    /**
     * A blank or "original" preference picks the first map key matching the device language, or
     * the device language itself. "Others" maps to "other". Otherwise the first entry whose name
     * appears in the saved text wins, for example "Español (Latino)" against "Español".
     * ConcurrentHashMap iteration order is unspecified, so with several matches the winner is not
     * fixed.
     */
    public String getPreferredAudioLanguage() {
        String str = null;
        PreferenceStore store = PreferenceStore.getInstance();
        String saved = store.getString("flutter.spAudioLanguage", null);
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.extra;
        if (isBlankOrOriginal(saved)) {
            String currentLanguage = currentLanguage();
            for (Iterator it = ((AbstractMap) concurrentHashMap).keySet().iterator(); it.hasNext(); ) {
                String code = (String) it.next();
                if (languageCodesMatch(code, currentLanguage)) {
                    return code;
                }
            }
            return currentLanguage;
        }
        if (saved.equalsIgnoreCase("Others")) {
            return "other";
        }
        if (!saved.isEmpty()) {
            Iterator it = concurrentHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (saved.toLowerCase().contains(((String) entry.getValue()).toLowerCase())) {
                    str = (String) entry.getKey();
                    break;
                }
            }
        }
        // With no name match, the saved text is classified by detectLanguageCode, which falls back
        // to "en".
        return str != null ? str : detectLanguageCode(saved);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 8:
                return ec.j_2.a(toKeyset()).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Entries are written in list order, and the primary id is set for each entry flagged primary.
     * A GeneralSecurityException from toProtoKey is rethrown unchecked as TinkBugException.
     */
    public c1_2 toKeyset() {
        try {
            com.google.crypto.tink.shaded.protobuf.q_2 keysetBuilder = c1_2.H();
            for (ec.f_2 entry : (List<ec.f_2>) this.owner) {
                j6.a_2 key = entry.a();
                int keyId = entry.d;
                b1_2 protoKey = toProtoKey(key, entry.b, keyId);
                keysetBuilder.f();
                c1_2.C((c1_2) keysetBuilder.b, protoKey);
                if (entry.e) {
                    keysetBuilder.f();
                    c1_2.B((c1_2) keysetBuilder.b, keyId);
                }
            }
            return (c1_2) keysetBuilder.c();
        } catch (GeneralSecurityException e10) {
            throw new TinkBugException(e10);
        }
    }

    /**
     * Matches in three passes: exact key ignoring case, then a key containing the code, then a
     * lower-cased key containing the code's part before '-'. For example, "pt-BR" finds key "pt"
     * only in the third pass. No match returns the code itself, and null or empty returns "".
     */
    public String findLanguageName(String languageCode) {
        if (languageCode != null && !languageCode.isEmpty()) {
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.owner;
            for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry.getKey()).equalsIgnoreCase(languageCode)) {
                    return (String) entry.getValue();
                }
            }
            for (Map.Entry entry2 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry2.getKey()).contains(languageCode)) {
                    return (String) entry2.getValue();
                }
            }
            for (Map.Entry entry3 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                if (((String) entry3.getKey()).toLowerCase().contains(languageCode.split("-")[0])) {
                    return (String) entry3.getValue();
                }
            }
            return languageCode;
        }
        return "";
    }

    /**
     * Returns the first entry flagged primary. It must have c equal to ec.c_2.c, otherwise it
     * throws, and a list without a flagged entry also throws.
     */
    public ec.f_2 getPrimaryEntry() {
        for (ec.f_2 entry : (List<ec.f_2>) this.owner) {
            if (entry != null && entry.e) {
                ec.c_2 enabled = ec.c_2.c;
                if (entry.c != enabled) {
                    throw new IllegalStateException("Keyset has primary which isn't enabled");
                }
                return entry;
            }
        }
        throw new IllegalStateException("Keyset has no valid primary");
    }

    /**
     * Only ENABLED keys are checked here. Each needs key data and a known prefix, and no two may
     * carry the primary id. At least one must be enabled. A primary may be missing only when every
     * enabled key is ASYMMETRIC_PUBLIC.
     */
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        CategoryRequestTask handle = (CategoryRequestTask) this.extra;
        c1_2 keyset = (handle == null ? this : handle).toKeyset();
        int unusedFlag = ec.j_2.a;
        int primaryKeyId = keyset.G();
        Iterator iterator = keyset.F().iterator();
        boolean allPublicKeys = true;
        int enabledCount = 0;
        boolean hasPrimary = false;
        while (iterator.hasNext()) {
            b1_2 protoKey = (b1_2) iterator.next();
            if (protoKey.I() != KeyStatusType.ENABLED) {
                continue;
            }
            if (!protoKey.J()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(protoKey.G())));
            }
            if (protoKey.H() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(protoKey.G())));
            }
            if (protoKey.I() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(protoKey.G())));
            }
            if (protoKey.G() == primaryKeyId) {
                if (hasPrimary) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = true;
            }
            if (protoKey.F().F() != KeyData$KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        if (!hasPrimary && !allPublicKeys) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        // Validation of the serialized form above runs first. This loop then rejects the whole
        // keyset if any entry failed to parse or has an unusable status, even a disabled one.
        List entries = (List) this.owner;
        // The index into entries is reused as an index into the keyset from toKeyset. This holds
        // only because toKeyset emits one key per entry in list order.
        for (int index = 0; index < entries.size(); index++) {
            if (((ec.f_2) entries.get(index)).f || !isUsableStatus(((ec.f_2) entries.get(index)).b)) {
                b1_2 protoKey = keyset.D(index);
                throw new GeneralSecurityException("Key parsing of key with index " + index + " and type_url " + protoKey.F().G() + " failed, unable to get primitive");
            }
        }
        if (handle == null) {
            handle = this;
        }
        // The wrapper is looked up by the exact primitive class. A class without a registered
        // wrapper throws rather than falling back.
        nc.c0_2 wrapperRegistry = (nc.c0_2) nc.q_2.b.a.get();
        HashMap wrappers = wrapperRegistry.b;
        if (!wrappers.containsKey(primitiveClass)) {
            throw new GeneralSecurityException("No wrapper found for " + primitiveClass);
        }
        d0_2 wrapper = (d0_2) wrappers.get(primitiveClass);
        androidx.media3.exoplayer.analytics.a_2 primitiveFactory = new androidx.media3.exoplayer.analytics.a_2(17, wrapperRegistry, wrapper);
        return wrapper.c(handle, (nc.k_2) this.delegate, primitiveFactory);
    }

    /**
     * Passes run from strictest to loosest, and the first hit wins. For example, "movie.es.srt"
     * matches ".es." in the first pass. "(CC)" is appended with no space, so a match on "Español"
     * gives "Español(CC)".
     */
    public String getSubtitleLabel(String filename) {
        if (filename == null || filename.isEmpty()) {
            return null;
        }
        String str = "";
        if (filename.contains("_cc.") || filename.contains(".closedcaptions")) {
            str = "(CC)";
        }
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.owner;
        for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("." + ((String) entry.getKey()).toLowerCase() + ".")) {
                return ((String) entry.getValue()) + str;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("_" + ((String) entry2.getKey()) + ".")) {
                return ((String) entry2.getValue()) + str;
            }
        }
        for (Map.Entry entry3 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("." + ((String) entry3.getKey()))) {
                return ((String) entry3.getValue()) + str;
            }
        }
        for (Map.Entry entry4 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("_" + ((String) entry4.getKey()).toLowerCase())) {
                return ((String) entry4.getValue()) + str;
            }
        }
        for (Map.Entry entry5 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.toLowerCase().contains("[" + ((String) entry5.getKey()).toLowerCase())) {
                return ((String) entry5.getValue()) + str;
            }
        }
        for (Map.Entry entry6 : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
            if (filename.contains(".") && filename.substring(0, filename.lastIndexOf(".")).equalsIgnoreCase((String) entry6.getKey())) {
                return ((String) entry6.getValue()) + str;
            }
        }
        // With no match, the name without its last extension is returned, so "track1.srt" gives
        // "track1". A name without a dot is returned whole.
        return filename.contains(".") ? filename.substring(0, filename.lastIndexOf(".")) : filename;
    }

    public CategoryRequestTask(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.owner = obj;
        this.delegate = obj2;
        this.extra = obj3;
    }

    /**
     * Unlike the other three-object constructor, this one rotates the arguments: the first goes to
     * extra, the second to owner and the third to delegate. Callers must pass them in that order.
     */
    public CategoryRequestTask(Object obj, Object obj2, Object obj3, int type, boolean unused) {
        this.type = type;
        this.extra = obj;
        this.owner = obj2;
        this.delegate = obj3;
    }

    /**
     * Type 15. delegate holds the package name and extra holds options.a.
     */
    public CategoryRequestTask(Context context, l9.a_2 options) {
        this.type = 15;
        this.owner = context;
        this.delegate = context.getPackageName();
        this.extra = options.a;
    }

    /**
     * Type 1 holds the thread map and its lock, and type 12 the three sorted lists. Every other
     * type gets three empty ConcurrentHashMaps.
     */
    public CategoryRequestTask(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.owner = new AtomicReference<>(a0.h_2.b);
                this.delegate = new Object();
                break;
            case 12:
                this.owner = new ArrayList<>();
                this.delegate = new ArrayList<>();
                this.extra = new ArrayList<>();
                break;
            default:
                this.owner = new ConcurrentHashMap<>();
                this.delegate = new ConcurrentHashMap<>();
                this.extra = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * Type 17. delegate performs the insert and extra supplies the reusable delete statement.
     */
    public CategoryRequestTask(WorkDatabase_Impl workDatabase) {
        this.type = 17;
        this.owner = workDatabase;
        this.delegate = new v5.c_2(workDatabase, 2);
        this.extra = new v5.i_2(workDatabase, 0);
    }

    public CategoryRequestTask(f1.f_2 container) {
        this.type = 11;
        this.owner = new ArrayList<>();
        this.delegate = new g1.b_2();
        this.extra = container;
    }

    /**
     * Type 8. When the flag is set, it rejects duplicate key ids and a list with no primary entry.
     * For example, ids [7, 7] throw.
     */
    public CategoryRequestTask(List list, nc.k_2 annotations) throws GeneralSecurityException {
        this.type = 8;
        this.owner = list;
        this.delegate = annotations;
        if (((AtomicBoolean) ic.a_2.a.b).get()) {
            HashSet hashSet = new HashSet<>();
            boolean hasPrimary = false;
            for (ec.f_2 entry : (List<ec.f_2>) list) {
                boolean duplicated = hashSet.contains(entry.d);
                int keyId = entry.d;
                if (duplicated) {
                    throw new GeneralSecurityException("KeyID " + keyId + " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                }
                hashSet.add(keyId);
                if (entry.e) {
                    hasPrimary = true;
                }
            }
            if (!hasPrimary) {
                throw new GeneralSecurityException("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
            }
        }
        // extra stays null here, so getPrimitive works from this instance's own entries.
        this.extra = null;
    }
}
