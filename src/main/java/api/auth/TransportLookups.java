/*
 * Holds fixed key/label tables for nations, areas, regions, provinces, weight classes, vehicle and
 * body types, cargo, payment terms, deletion options, day offsets and statuses, plus shared date
 * formatters, all filled once by static initializers when the class loads. Most tables are ordered
 * lists of Pair(key, label), and the helpers find an entry, its label or its position by key with
 * a linear scan. The payment, deletion and status lists store Android string resource ids as
 * decimal text, which localizeLabels and getPaymentLabel turn back into text through an activity.
 * joinCodes maps a comma-separated code string to joined labels, and formatMultiKey reaches it
 * through the shared instance.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;
import it.openprojects.ralrinix.R;
import kotlin.Pair;
import kotlin.text.StringsKt;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Static key/label lookup tables and helpers
// Each list entry holds a key and a label
public final class TransportLookups {

    /**
     * Static fields initialize in text order, so this object exists before any list below is
     * filled; nothing here reads the lists during construction. formatMultiKey is an instance
     * method, so callers reach it through this field, and it also hands this object to
     * VehicleLabelFunction.
     */
    public static final TransportLookups instance = new TransportLookups();

    // === DATE TIME FORMATS ===
    public static final DateTimeFormatter isoDateTimeFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    /**
     * DateTimeFormatter objects are immutable, so these fields can be shared freely. HH is the
     * 24-hour clock, so a time of 2:05:09 pm formats as "14:05:09", and a single-digit day or
     * month is zero-padded to two digits.
     */
    public static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    public static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    public static final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm:ss");
    /**
     * The pattern has no year, so it can format any date but cannot by itself parse text into a
     * LocalDate, which needs a year.
     */
    public static final DateTimeFormatter dayMonthFormat = DateTimeFormatter.ofPattern("dd/MM");
    // SimpleDateFormat variants
    public static final SimpleDateFormat legacyDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Unlike the DateTimeFormatter fields, SimpleDateFormat instances are mutable and shared by
     * every caller. They are lenient by default, so parsing "31/02" rolls forward into March
     * instead of failing.
     */
    public static final SimpleDateFormat legacyDayMonthFormat = new SimpleDateFormat("dd/MM");

    // === NATIONS ===
    public static final ArrayList<Pair<String, String>> nations = new ArrayList<Pair<String, String>>();
    static {
        // Keys are matched exactly, while the bracketed code at the end of each label can differ
        // from the key, as with "DE" whose label ends in "(D)". findByKey("", nations) returns
        // this first entry at index 0.
        nations.add(new Pair("", "Tutte le nazioni"));
        nations.add(new Pair("IT", "Italia (I)"));
        nations.add(new Pair("AT", "Austria (A)"));
        nations.add(new Pair("BE", "Belgio (B)"));
        nations.add(new Pair("FR", "Francia (F)"));
        nations.add(new Pair("DE", "Germania (D)"));
        nations.add(new Pair("UK", "Regno Unito (UK)"));
        nations.add(new Pair("NL", "Paesi Bassi (NL)"));
        nations.add(new Pair("PT", "Portogallo (P)"));
        nations.add(new Pair("ES", "Spagna (E)"));
        nations.add(new Pair("CH", "Svizzera (CH)"));
        nations.add(new Pair("AL", "Albania (AL)"));
        nations.add(new Pair("DZ", "Algeria (DZ)"));
        nations.add(new Pair("AD", "Andorra (AD)"));
        nations.add(new Pair("BY", "Bielorussia (BY)"));
        nations.add(new Pair("BA", "Bosnia-Erzegovina (BIH)"));
        nations.add(new Pair("BG", "Bulgaria (BG)"));
        nations.add(new Pair("CY", "Cipro (CY)"));
        nations.add(new Pair("HR", "Croazia (HR)"));
        nations.add(new Pair("DK", "Danimarca (DK)"));
        nations.add(new Pair("EE", "Estonia (EST)"));
        nations.add(new Pair("FI", "Finlandia (FIN)"));
        nations.add(new Pair("GE", "Georgia (GEO)"));
        nations.add(new Pair("GI", "Gibilterra (GI)"));
        nations.add(new Pair("GR", "Grecia (GR)"));
        nations.add(new Pair("IE", "Irlanda (IRL)"));
        nations.add(new Pair("IS", "Islanda (IS)"));
        nations.add(new Pair("KZ", "Kazakhistan (KZ)"));
        nations.add(new Pair("KG", "Kirghizistan (KG)"));
        nations.add(new Pair("LV", "Lettonia (LV)"));
        nations.add(new Pair("LY", "Libia (LY)"));
        nations.add(new Pair("LI", "Liechtenstein (LI)"));
        nations.add(new Pair("LT", "Lituania (LT)"));
        nations.add(new Pair("LU", "Lussenburgo (L)"));
        nations.add(new Pair("MK", "Macedonia (MK)"));
        nations.add(new Pair("MT", "Malta (MT)"));
        nations.add(new Pair("MA", "Marocco (MA)"));
        nations.add(new Pair("MR", "Mauritania (MR)"));
        nations.add(new Pair("MD", "Moldova (MD)"));
        nations.add(new Pair("MC", "Monaco (MC)"));
        nations.add(new Pair("ME", "Montenegro (ME)"));
        nations.add(new Pair("NO", "Norvegia (N)"));
        nations.add(new Pair("PL", "Polonia (PL)"));
        nations.add(new Pair("CZ", "Repubblica Ceca (CZ)"));
        nations.add(new Pair("SK", "Repubblica Slovacca (SK)"));
        nations.add(new Pair("RO", "Romania (RO)"));
        nations.add(new Pair("RU", "Russia (RU)"));
        nations.add(new Pair("RS", "Serbia (RS)"));
        nations.add(new Pair("SL", "Slovenia (SLO)"));
        nations.add(new Pair("SE", "Svezia (S)"));
        nations.add(new Pair("TN", "Tunisia (TN)"));
        nations.add(new Pair("TR", "Turchia (TR)"));
        nations.add(new Pair("TM", "Turkmenistan (TM)"));
        nations.add(new Pair("UA", "Ucraina (UA)"));
        nations.add(new Pair("HU", "Ungheria (HU)"));
        nations.add(new Pair("UZ", "Uzbekistan (UZ)"));
        nations.add(new Pair("XX", "Altro"));
    }

    // === AREAS (macro geographic zones) ===
    public static final ArrayList<Pair<String, String>> areas = new ArrayList<Pair<String, String>>();
    static {
        // Keys are digit strings, not numbers, and the empty key sits at index 0, so each area's
        // index is its numeric key plus one: indexOfKey("0", areas) returns 1 and indexOfKey("6",
        // areas) returns 7.
        areas.add(new Pair("", "Tutte le aree"));
        areas.add(new Pair("0", "Nord Ovest"));
        areas.add(new Pair("1", "Lombardia"));
        areas.add(new Pair("2", "Nord Est"));
        areas.add(new Pair("3", "Nord Adriatico"));
        areas.add(new Pair("4", "Centro Tirreno"));
        areas.add(new Pair("5", "Sud Adriatico"));
        areas.add(new Pair("6", "Sud Tirreno"));
    }

    // === REGIONS ===
    public static final ArrayList<Pair<String, String>> regions = new ArrayList<Pair<String, String>>();
    static {
        // Region keys are three-letter codes, so a two-letter code from the provinces list never
        // matches here.
        regions.add(new Pair("", "Tutte le regioni"));
        regions.add(new Pair("VDA", "Valle d'Aosta"));
        regions.add(new Pair("PIE", "Piemonte"));
        regions.add(new Pair("LOM", "Lombardia"));
        regions.add(new Pair("VEN", "Veneto"));
        regions.add(new Pair("TAA", "Trentino A.A."));
        regions.add(new Pair("FVG", "F.V.Giulia"));
        regions.add(new Pair("LIG", "Liguria"));
        regions.add(new Pair("TOS", "Toscana"));
        regions.add(new Pair("EMR", "Emilia Romagna"));
        regions.add(new Pair("UMB", "Umbria"));
        regions.add(new Pair("MAR", "Marche"));
        regions.add(new Pair("LAZ", "Lazio"));
        regions.add(new Pair("ABR", "Abruzzo"));
        regions.add(new Pair("MOL", "Molise"));
        regions.add(new Pair("CAM", "Campania"));
        regions.add(new Pair("PUG", "Puglia"));
        regions.add(new Pair("BAS", "Basilicata"));
        regions.add(new Pair("CAL", "Calabria"));
        regions.add(new Pair("SIC", "Sicilia"));
        regions.add(new Pair("SAR", "Sardegna"));
    }

    // === PROVINCES ===
    public static final ArrayList<Pair<String, String>> provinces = new ArrayList<Pair<String, String>>();
    static {
        // Entries follow label order rather than key order; "AQ" appears among the L labels, for
        // example. Some keys also exist in other lists with other labels: lookupLabel("AL",
        // provinces) gives "Alessandria" while lookupLabel("AL", nations) gives "Albania (AL)", so
        // the right list must be passed.
        provinces.add(new Pair("", "Tutte le province"));
        provinces.add(new Pair("AG", "Agrigento"));
        provinces.add(new Pair("AL", "Alessandria"));
        provinces.add(new Pair("AN", "Ancona"));
        provinces.add(new Pair("AO", "Aosta"));
        provinces.add(new Pair("AR", "Arezzo"));
        provinces.add(new Pair("AP", "Ascoli Piceno"));
        provinces.add(new Pair("AT", "Asti"));
        provinces.add(new Pair("AV", "Avellino"));
        provinces.add(new Pair("BA", "Bari"));
        provinces.add(new Pair("BT", "Barletta-Andria-Trani"));
        provinces.add(new Pair("BL", "Belluno"));
        provinces.add(new Pair("BN", "Benevento"));
        provinces.add(new Pair("BG", "Bergamo"));
        provinces.add(new Pair("BI", "Biella"));
        provinces.add(new Pair("BO", "Bologna"));
        provinces.add(new Pair("BZ", "Bolzano"));
        provinces.add(new Pair("BS", "Brescia"));
        provinces.add(new Pair("BR", "Brindisi"));
        provinces.add(new Pair("CA", "Cagliari"));
        provinces.add(new Pair("CL", "Caltanissetta"));
        provinces.add(new Pair("CB", "Campobasso"));
        provinces.add(new Pair("CI", "Carbonia-Iglesias"));
        provinces.add(new Pair("CE", "Caserta"));
        provinces.add(new Pair("CT", "Catania"));
        provinces.add(new Pair("CZ", "Catanzaro"));
        provinces.add(new Pair("CH", "Chieti"));
        provinces.add(new Pair("CO", "Como"));
        provinces.add(new Pair("CS", "Cosenza"));
        provinces.add(new Pair("CR", "Cremona"));
        provinces.add(new Pair("KR", "Crotone"));
        provinces.add(new Pair("CN", "Cuneo"));
        provinces.add(new Pair("EN", "Enna"));
        provinces.add(new Pair("FM", "Fermo"));
        provinces.add(new Pair("FE", "Ferrara"));
        provinces.add(new Pair("FI", "Firenze"));
        provinces.add(new Pair("FG", "Foggia"));
        provinces.add(new Pair("FC", "Forlì-Cesena"));
        provinces.add(new Pair("FR", "Frosinone"));
        provinces.add(new Pair("GE", "Genova"));
        provinces.add(new Pair("GO", "Gorizia"));
        provinces.add(new Pair("GR", "Grosseto"));
        provinces.add(new Pair("IM", "Imperia"));
        provinces.add(new Pair("IS", "Isernia"));
        provinces.add(new Pair("AQ", "L'Aquila"));
        provinces.add(new Pair("SP", "La Spezia"));
        provinces.add(new Pair("LT", "Latina"));
        provinces.add(new Pair("LE", "Lecce"));
        provinces.add(new Pair("LC", "Lecco"));
        provinces.add(new Pair("LI", "Livorno"));
        provinces.add(new Pair("LO", "Lodi"));
        provinces.add(new Pair("LU", "Lucca"));
        provinces.add(new Pair("MC", "Macerata"));
        provinces.add(new Pair("MN", "Mantova"));
        provinces.add(new Pair("MS", "Massa-Carrara"));
        provinces.add(new Pair("MT", "Matera"));
        provinces.add(new Pair("VS", "Medio Campidano"));
        provinces.add(new Pair("ME", "Messina"));
        provinces.add(new Pair("MI", "Milano"));
        provinces.add(new Pair("MO", "Modena"));
        provinces.add(new Pair("MB", "Monza e della Brianza"));
        provinces.add(new Pair("NA", "Napoli"));
        provinces.add(new Pair("NO", "Novara"));
        provinces.add(new Pair("NU", "Nuoro"));
        provinces.add(new Pair("OG", "Ogliastra"));
        provinces.add(new Pair("OT", "Olbia-Tempio"));
        provinces.add(new Pair("OR", "Oristano"));
        provinces.add(new Pair("PD", "Padova"));
        provinces.add(new Pair("PA", "Palermo"));
        provinces.add(new Pair("PR", "Parma"));
        provinces.add(new Pair("PV", "Pavia"));
        provinces.add(new Pair("PG", "Perugia"));
        provinces.add(new Pair("PU", "Pesaro e Urbino"));
        provinces.add(new Pair("PE", "Pescara"));
        provinces.add(new Pair("PC", "Piacenza"));
        provinces.add(new Pair("PI", "Pisa"));
        provinces.add(new Pair("PT", "Pistoia"));
        provinces.add(new Pair("PN", "Pordenone"));
        provinces.add(new Pair("PZ", "Potenza"));
        provinces.add(new Pair("PO", "Prato"));
        provinces.add(new Pair("RG", "Ragusa"));
        provinces.add(new Pair("RA", "Ravenna"));
        provinces.add(new Pair("RC", "Reggio di Calabria"));
        provinces.add(new Pair("RE", "Reggio nell'Emilia"));
        provinces.add(new Pair("SM", "Rep. di San Marino"));
        provinces.add(new Pair("RI", "Rieti"));
        provinces.add(new Pair("RN", "Rimini"));
        provinces.add(new Pair("RM", "Roma"));
        provinces.add(new Pair("RO", "Rovigo"));
        provinces.add(new Pair("SA", "Salerno"));
        provinces.add(new Pair("SS", "Sassari"));
        provinces.add(new Pair("SV", "Savona"));
        provinces.add(new Pair("SI", "Siena"));
        provinces.add(new Pair("SR", "Siracusa"));
        provinces.add(new Pair("SO", "Sondrio"));
        provinces.add(new Pair("TA", "Taranto"));
        provinces.add(new Pair("TE", "Teramo"));
        provinces.add(new Pair("TR", "Terni"));
        provinces.add(new Pair("TO", "Torino"));
        provinces.add(new Pair("TP", "Trapani"));
        provinces.add(new Pair("TN", "Trento"));
        provinces.add(new Pair("TV", "Treviso"));
        provinces.add(new Pair("TS", "Trieste"));
        provinces.add(new Pair("UD", "Udine"));
        provinces.add(new Pair("VA", "Varese"));
        provinces.add(new Pair("VE", "Venezia"));
        provinces.add(new Pair("VB", "Verbano-Cusio-Ossola"));
        provinces.add(new Pair("VC", "Vercelli"));
        provinces.add(new Pair("VR", "Verona"));
        provinces.add(new Pair("VV", "Vibo Valentia"));
        provinces.add(new Pair("VI", "Vicenza"));
        provinces.add(new Pair("VT", "Viterbo"));
    }

    // === WEIGHT CLASSES ===
    // Keys: "-N" = up to N t, "0" = any weight, "N" = from N t
    public static final ArrayList<Pair<String, String>> weightClasses = new ArrayList<Pair<String, String>>();
    static {
        // This list has no empty-key entry. The ten "up to" keys fill indexes 0 to 9, so
        // indexOfKey("0", weightClasses) returns 10 and indexOfKey("25", weightClasses) returns
        // 19; positions do not follow the numeric key.
        weightClasses.add(new Pair("-1", "Fino a 1 t"));
        weightClasses.add(new Pair("-2", "Fino a 2 t"));
        weightClasses.add(new Pair("-3", "Fino a 3 t"));
        weightClasses.add(new Pair("-4", "Fino a 4 t"));
        weightClasses.add(new Pair("-5", "Fino a 5 t"));
        weightClasses.add(new Pair("-10", "Fino a 10 t"));
        weightClasses.add(new Pair("-14", "Fino a 14 t"));
        weightClasses.add(new Pair("-20", "Fino a 20 t"));
        weightClasses.add(new Pair("-25", "Fino a 25 t"));
        weightClasses.add(new Pair("-30", "Fino a 30 t"));
        weightClasses.add(new Pair("0", "Qualsiasi peso"));
        weightClasses.add(new Pair("1", "Da 1 t"));
        weightClasses.add(new Pair("2", "Da 2 t"));
        weightClasses.add(new Pair("3", "Da 3 t"));
        weightClasses.add(new Pair("4", "Da 4 t"));
        weightClasses.add(new Pair("5", "Da 5 t"));
        weightClasses.add(new Pair("10", "Da 10 t"));
        weightClasses.add(new Pair("14", "Da 14 t"));
        weightClasses.add(new Pair("20", "Da 20 t"));
        weightClasses.add(new Pair("25", "Da 25 t"));
    }

    // === VEHICLE TYPE NAMES ===
    public static final HashMap<String, String> vehicleTypeNames = new HashMap<String, String>();
    static {
        // A HashMap, so iteration order is not insertion order, and get returns null for an
        // unknown code. The helpers below take ArrayLists and cannot search this map.
        vehicleTypeNames.put("AUT", "autotreno");
        vehicleTypeNames.put("BIL", "bilico");
        vehicleTypeNames.put("MOT", "motrice");
        vehicleTypeNames.put("FUR", "furgone");
        vehicleTypeNames.put("ALTRO", "altro");
    }

    // === VEHICLE BODY TYPE NAMES ===
    // Codes are zero-padded 2-digit strings
    public static final HashMap<String, String> bodyTypeNames = new HashMap<String, String>();
    static {
        // Lookups need the padded form: get("01") finds an entry but get("1") returns null.
        bodyTypeNames.put("01", "isotermico");
        bodyTypeNames.put("02", "telonato");
        bodyTypeNames.put("03", "piano");
        bodyTypeNames.put("04", "ribassato");
        bodyTypeNames.put("05", "volume");
        bodyTypeNames.put("06", "refrigerato");
        bodyTypeNames.put("07", "ribaltabile");
        bodyTypeNames.put("08", "cisterna");
        bodyTypeNames.put("09", "silos");
        bodyTypeNames.put("10", "container");
        bodyTypeNames.put("11", "altri");
    }

    // === CARGO TYPES ===
    public static final ArrayList<Pair<String, String>> cargoTypes = new ArrayList<Pair<String, String>>();
    static {
        // There is no empty-key entry here. Codes such as "TR" also appear in nations and
        // provinces with unrelated labels.
        cargoTypes.add(new Pair("MG", "Merci generali"));
        cargoTypes.add(new Pair("BE", "Veicoli ribaltabili"));
        cargoTypes.add(new Pair("CI", "Cisterne"));
        cargoTypes.add(new Pair("CO", "Container"));
        cargoTypes.add(new Pair("DE", "Traslochi"));
        cargoTypes.add(new Pair("MA", "Derrate alimentari"));
        cargoTypes.add(new Pair("MB", "Alimentari deperibili"));
        cargoTypes.add(new Pair("MC", "Messaggeria e corrieri"));
        cargoTypes.add(new Pair("MD", "Merci pericolose"));
        cargoTypes.add(new Pair("TD", "Temperatura controllata"));
        cargoTypes.add(new Pair("TE", "Trasporti eccezionali"));
        cargoTypes.add(new Pair("TR", "Trazione di semirimorchi"));
        cargoTypes.add(new Pair("TS", "Trasporti speciali"));
        cargoTypes.add(new Pair("TV", "Merci voluminose"));
    }

    // === PAYMENT OPTIONS ===
    // Labels are string resource ids written as text
    public static final ArrayList<Pair<String, String>> paymentOptions = new ArrayList<>();
    static {
        // String.valueOf writes each int id as decimal text, and Integer.parseInt in
        // localizeLabels and getPaymentLabel reads the same int back, so the round trip returns
        // the original id. Printing these labels directly shows digits, not words.
        paymentOptions.add(new Pair("15", String.valueOf(R.string.payment_15)));
        paymentOptions.add(new Pair("30", String.valueOf(R.string.payment_30)));
        paymentOptions.add(new Pair("30FM", String.valueOf(R.string.payment_30fm)));
        paymentOptions.add(new Pair("60", String.valueOf(R.string.payment_60)));
        paymentOptions.add(new Pair("60FM", String.valueOf(R.string.payment_60fm)));
        paymentOptions.add(new Pair("90", String.valueOf(R.string.payment_90)));
        paymentOptions.add(new Pair("90FM", String.valueOf(R.string.payment_90fm)));
    }

    // === DELETION OPTIONS ===
    // Labels are string resource ids written as text
    public static final ArrayList<Pair<String, String>> deletionOptions = new ArrayList<>();
    static {
        // Because the first key is empty, lookupLabel("", deletionOptions) finds this entry and
        // returns its id text, not the "" that lookupLabel uses for a missing key.
        deletionOptions.add(new Pair("", String.valueOf(R.string.freight_deletion_none)));
        deletionOptions.add(new Pair("4H", String.valueOf(R.string.freight_deletion_4h)));
        deletionOptions.add(new Pair("8H", String.valueOf(R.string.freight_deletion_8h)));
        deletionOptions.add(new Pair("AUT", String.valueOf(R.string.freight_deletion_auto)));
    }

    // === DATE OPTIONS FOR SEARCH ===
    // key = offset in days from today, "-1" means all dates
    public static final ArrayList<Pair<String, String>> dateOptions = new ArrayList<Pair<String, String>>();
    static {
        // Each key is an offset in days and its index is the offset plus one: "-1" sits at index
        // 0, "0" at index 1, and "6" at index 7.
        dateOptions.add(new Pair("-1", "Tutte le date"));
        dateOptions.add(new Pair("0", "Oggi"));
        dateOptions.add(new Pair("1", "Domani"));
        dateOptions.add(new Pair("2", "Dopo 2 giorni"));
        dateOptions.add(new Pair("3", "Dopo 3 giorni"));
        dateOptions.add(new Pair("4", "Dopo 4 giorni"));
        dateOptions.add(new Pair("5", "Dopo 5 giorni"));
        dateOptions.add(new Pair("6", "Dopo 6 giorni"));
    }

    // === STATUS OPTIONS ===
    // Labels are string resource ids written as text
    public static final ArrayList<Pair<String, String>> statusOptions = new ArrayList<Pair<String, String>>();
    static {
        // String.equals is case-sensitive, so findByKey("online", statusOptions) returns null;
        // only "ONLINE" matches.
        statusOptions.add(new Pair("", String.valueOf(R.string.offer_status_all)));
        statusOptions.add(new Pair("ONLINE", String.valueOf(R.string.offer_status_online)));
        statusOptions.add(new Pair("OFFLINE", String.valueOf(R.string.offer_status_offline)));
        statusOptions.add(new Pair("WAITING", String.valueOf(R.string.offer_status_waiting)));
    }

    // === LOOKUP HELPERS ===

    // Converts a list of {key, labelResId} to {key, labelString} using getString().
    public static ArrayList<Pair<String, String>> localizeLabels(ArrayList<Pair<String, String>> referenceList, FragmentActivity activity) {
        // Every label must be a string resource id written as text, or Integer.parseInt throws
        // NumberFormatException. Only the id-based lists (payments, deletions, statuses) fit
        // here; passing nations or provinces throws on the first entry. Keys and order are kept,
        // the input list is left unchanged, and an empty list gives an empty list.
        ArrayList<Pair<String, String>> localized = new ArrayList<Pair<String, String>>();
        for (Pair<String, String> ce : referenceList) {
            // getString resolves the id against the activity's resources at call time, so the
            // returned list is a snapshot and must be rebuilt to pick up later resource changes.
            localized.add(new Pair<>(ce.getFirst(), activity.getString(Integer.parseInt(ce.getSecond()))));
        }
        return localized;
    }

    // Find Pair by key in a list, null if not found
    public static Pair<String, String> findByKey(String key, ArrayList<Pair<String, String>> list) {
        // The loop calls equals on each key, so every entry must have a non-null key. If a key appears
        // twice, the first match wins.
        if (key == null) return null;
        for (Pair<String, String> ce : list) {
            // A linear scan costs one comparison per entry, which suits these small lists; a null
            // key in any entry before the match throws here.
            if (ce.getFirst().equals(key)) return ce;
        }
        return null;
    }

    // Lookup label for a key, return empty string if not found
    public static String lookupLabel(String key, ArrayList<Pair<String, String>> list) {
        Pair<String, String> ce = findByKey(key, list);
        // Returns "" in three cases: null key, key not found, or an entry whose label is null. For
        // example lookupLabel("RM", provinces) gives "Roma" and lookupLabel("ZZ", provinces) gives
        // "".
        return ce != null && ce.getSecond() != null ? ce.getSecond() : "";
    }

    // Index of a key in a list, null if not found
    public static Integer indexOfKey(String key, ArrayList<Pair<String, String>> list) {
        // Same scan as findByKey, but returns the position, for example indexOfKey("IT", nations)
        // returns 1. Returning Integer rather than int lets null mean missing, so unboxing the
        // result without a check throws on a miss.
        if (key == null) return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirst().equals(key)) return i;
        }
        return null;
    }

    // Index of key in list, or null if not found
    public static Integer indexOfKeyIn(ArrayList<Pair<String, String>> list, String key) {
        // The arguments come in the reverse order of indexOfKey. With no null guard, a null key
        // still returns null, because String.equals(null) is false for every entry.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirst().equals(key)) return i;
        }
        return null;
    }

    // Localized payment label from a payment option key.
    public static String getPaymentLabel(FragmentActivity c, String payment) {
        // lookupLabel gives the resource id as text, or "" for a null or unknown key. In that case
        // getString is never called and "" is returned, so an unknown payment shows as blank
        // instead of throwing.
        String key = lookupLabel(payment, paymentOptions);
        String label = "";
        if (!"".equals(key)) {
            // Example: key "30" makes lookupLabel return the text of R.string.payment_30, which
            // parses back to that id and is resolved by getString.
            label = c.getString(Integer.parseInt(key));
        }
        return label;
    }

    // Removes spaces from a multi-select key, splits it on commas, maps each code
    // to a label and joins the non-empty labels with ", "
    public static String joinCodes(String multiKey, VehicleLabelFunction labelFunction) {
        String separator = ", ";
        String result = "";
        // Every space is removed, not only the outer ones, so "AUT, BIL" becomes "AUT,BIL".
        // Kotlin's split with limit 0 keeps empty pieces, so "A,,B" yields "A", "", "B", a
        // trailing comma adds a final "", and an empty input yields a single "".
        List<String> keyList = StringsKt.split(StringsKt.replace(multiKey, " ", "", false), new String[]{","}, false, 0);
        for (String s : keyList) {
            // The function's result is cast to String, so any other returned type throws
            // ClassCastException here.
            String label = (String) labelFunction.invoke(s);
            // The separator is written only when text already exists and the current label is
            // non-empty. If the function returns "X", "" and "Y" for three codes, the result is
            // "X, Y", with no leading, trailing or doubled separator.
            if (!"".equals(result) && !"".equals(label)) {
                result = result + separator;
            }
            if (!"".equals(label)) {
                result = result + label;
            }
        }
        return result;
    }

    // Joins the labels of a comma-separated multi-select key
    public final String formatMultiKey(String multiKey) {
        // A new VehicleLabelFunction is built on each call, from 0 and this shared object, and
        // supplies the per-code labels that joinCodes joins.
        return joinCodes(multiKey, new VehicleLabelFunction(0, this));
    }
}
