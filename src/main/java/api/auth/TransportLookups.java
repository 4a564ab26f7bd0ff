package api.auth;

import androidx.fragment.app.FragmentActivity;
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

    // One key and label as the tables below write them
    public static final class ConfigEntry {
        public final String key;
        public final String value;

        public ConfigEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    // A lookup table: its entries are kept as (key, label) pairs
    public static final class EntryList extends ArrayList<Pair<String, String>> {
        public boolean add(ConfigEntry entry) {
            return add(new Pair<>(entry.key, entry.value));
        }
    }

    /**
     * This shared instance is needed because formatMultiKey is an instance method that hands
     * itself to the label function.
     */
    public static final TransportLookups instance = new TransportLookups();

    // === DATE TIME FORMATS ===
    public static final DateTimeFormatter isoDateTimeFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    /**
     * HH is the 24-hour clock, so there is no AM/PM marker.
     */
    public static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    public static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    public static final DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm:ss");
    // The names the screens read the formats by
    public static final DateTimeFormatter logFormatter = isoDateTimeFormat;
    public static final DateTimeFormatter displayFormatter = dateTimeFormat;
    public static final DateTimeFormatter DATE_TIME_FORMAT = dateTimeFormat;
    public static final DateTimeFormatter DATE_FORMAT = dateFormat;
    public static final DateTimeFormatter TIME_FORMAT = timeFormat;
    public static final TransportLookups INSTANCE = instance;
    /**
     * There is no year field, so text parsed with this pattern alone cannot produce a LocalDate.
     */
    public static final DateTimeFormatter dayMonthFormat = DateTimeFormatter.ofPattern("dd/MM");
    // SimpleDateFormat variants
    public static final SimpleDateFormat legacyDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * With no year in the pattern, parsing fills in the epoch year (1970).
     */
    public static final SimpleDateFormat legacyDayMonthFormat = new SimpleDateFormat("dd/MM");

    // === NATIONS ===
    public static final EntryList nations = new EntryList();
    static {
        // The empty key is the "all" choice and sits first, so it is at index 0 for indexOfKey and
        // for list positions. Several nation keys (AL, AT, BA, BG…) are also province keys, so
        // lookups must use the matching list.
        nations.add(new ConfigEntry("", "Tutte le nazioni"));
        nations.add(new ConfigEntry("IT", "Italia (I)"));
        nations.add(new ConfigEntry("AT", "Austria (A)"));
        nations.add(new ConfigEntry("BE", "Belgio (B)"));
        nations.add(new ConfigEntry("FR", "Francia (F)"));
        nations.add(new ConfigEntry("DE", "Germania (D)"));
        nations.add(new ConfigEntry("UK", "Regno Unito (UK)"));
        nations.add(new ConfigEntry("NL", "Paesi Bassi (NL)"));
        nations.add(new ConfigEntry("PT", "Portogallo (P)"));
        nations.add(new ConfigEntry("ES", "Spagna (E)"));
        nations.add(new ConfigEntry("CH", "Svizzera (CH)"));
        nations.add(new ConfigEntry("AL", "Albania (AL)"));
        nations.add(new ConfigEntry("DZ", "Algeria (DZ)"));
        nations.add(new ConfigEntry("AD", "Andorra (AD)"));
        nations.add(new ConfigEntry("BY", "Bielorussia (BY)"));
        nations.add(new ConfigEntry("BA", "Bosnia-Erzegovina (BIH)"));
        nations.add(new ConfigEntry("BG", "Bulgaria (BG)"));
        nations.add(new ConfigEntry("CY", "Cipro (CY)"));
        nations.add(new ConfigEntry("HR", "Croazia (HR)"));
        nations.add(new ConfigEntry("DK", "Danimarca (DK)"));
        nations.add(new ConfigEntry("EE", "Estonia (EST)"));
        nations.add(new ConfigEntry("FI", "Finlandia (FIN)"));
        nations.add(new ConfigEntry("GE", "Georgia (GEO)"));
        nations.add(new ConfigEntry("GI", "Gibilterra (GI)"));
        nations.add(new ConfigEntry("GR", "Grecia (GR)"));
        nations.add(new ConfigEntry("IE", "Irlanda (IRL)"));
        nations.add(new ConfigEntry("IS", "Islanda (IS)"));
        nations.add(new ConfigEntry("KZ", "Kazakhistan (KZ)"));
        nations.add(new ConfigEntry("KG", "Kirghizistan (KG)"));
        nations.add(new ConfigEntry("LV", "Lettonia (LV)"));
        nations.add(new ConfigEntry("LY", "Libia (LY)"));
        nations.add(new ConfigEntry("LI", "Liechtenstein (LI)"));
        nations.add(new ConfigEntry("LT", "Lituania (LT)"));
        nations.add(new ConfigEntry("LU", "Lussenburgo (L)"));
        nations.add(new ConfigEntry("MK", "Macedonia (MK)"));
        nations.add(new ConfigEntry("MT", "Malta (MT)"));
        nations.add(new ConfigEntry("MA", "Marocco (MA)"));
        nations.add(new ConfigEntry("MR", "Mauritania (MR)"));
        nations.add(new ConfigEntry("MD", "Moldova (MD)"));
        nations.add(new ConfigEntry("MC", "Monaco (MC)"));
        nations.add(new ConfigEntry("ME", "Montenegro (ME)"));
        nations.add(new ConfigEntry("NO", "Norvegia (N)"));
        nations.add(new ConfigEntry("PL", "Polonia (PL)"));
        nations.add(new ConfigEntry("CZ", "Repubblica Ceca (CZ)"));
        nations.add(new ConfigEntry("SK", "Repubblica Slovacca (SK)"));
        nations.add(new ConfigEntry("RO", "Romania (RO)"));
        nations.add(new ConfigEntry("RU", "Russia (RU)"));
        nations.add(new ConfigEntry("RS", "Serbia (RS)"));
        nations.add(new ConfigEntry("SL", "Slovenia (SLO)"));
        nations.add(new ConfigEntry("SE", "Svezia (S)"));
        nations.add(new ConfigEntry("TN", "Tunisia (TN)"));
        nations.add(new ConfigEntry("TR", "Turchia (TR)"));
        nations.add(new ConfigEntry("TM", "Turkmenistan (TM)"));
        nations.add(new ConfigEntry("UA", "Ucraina (UA)"));
        nations.add(new ConfigEntry("HU", "Ungheria (HU)"));
        nations.add(new ConfigEntry("UZ", "Uzbekistan (UZ)"));
        // "XX" is the catch-all entry and is kept last.
        nations.add(new ConfigEntry("XX", "Altro"));
    }

    // === AREAS (macro geographic zones) ===
    public static final EntryList areas = new EntryList();
    static {
        areas.add(new ConfigEntry("", "Tutte le aree"));
        // Area keys are digits stored as strings and are matched with String.equals, so "01" would
        // not find "1".
        areas.add(new ConfigEntry("0", "Nord Ovest"));
        areas.add(new ConfigEntry("1", "Lombardia"));
        areas.add(new ConfigEntry("2", "Nord Est"));
        areas.add(new ConfigEntry("3", "Nord Adriatico"));
        areas.add(new ConfigEntry("4", "Centro Tirreno"));
        areas.add(new ConfigEntry("5", "Sud Adriatico"));
        areas.add(new ConfigEntry("6", "Sud Tirreno"));
    }

    // === REGIONS ===
    public static final EntryList regions = new EntryList();
    static {
        regions.add(new ConfigEntry("", "Tutte le regioni"));
        regions.add(new ConfigEntry("VDA", "Valle d'Aosta"));
        regions.add(new ConfigEntry("PIE", "Piemonte"));
        regions.add(new ConfigEntry("LOM", "Lombardia"));
        regions.add(new ConfigEntry("VEN", "Veneto"));
        regions.add(new ConfigEntry("TAA", "Trentino A.A."));
        regions.add(new ConfigEntry("FVG", "F.V.Giulia"));
        regions.add(new ConfigEntry("LIG", "Liguria"));
        regions.add(new ConfigEntry("TOS", "Toscana"));
        regions.add(new ConfigEntry("EMR", "Emilia Romagna"));
        regions.add(new ConfigEntry("UMB", "Umbria"));
        regions.add(new ConfigEntry("MAR", "Marche"));
        regions.add(new ConfigEntry("LAZ", "Lazio"));
        regions.add(new ConfigEntry("ABR", "Abruzzo"));
        regions.add(new ConfigEntry("MOL", "Molise"));
        regions.add(new ConfigEntry("CAM", "Campania"));
        regions.add(new ConfigEntry("PUG", "Puglia"));
        regions.add(new ConfigEntry("BAS", "Basilicata"));
        regions.add(new ConfigEntry("CAL", "Calabria"));
        regions.add(new ConfigEntry("SIC", "Sicilia"));
        regions.add(new ConfigEntry("SAR", "Sardegna"));
    }

    // === PROVINCES ===
    public static final EntryList provinces = new EntryList();
    static {
        provinces.add(new ConfigEntry("", "Tutte le province"));
        provinces.add(new ConfigEntry("AG", "Agrigento"));
        provinces.add(new ConfigEntry("AL", "Alessandria"));
        provinces.add(new ConfigEntry("AN", "Ancona"));
        provinces.add(new ConfigEntry("AO", "Aosta"));
        provinces.add(new ConfigEntry("AR", "Arezzo"));
        provinces.add(new ConfigEntry("AP", "Ascoli Piceno"));
        provinces.add(new ConfigEntry("AT", "Asti"));
        provinces.add(new ConfigEntry("AV", "Avellino"));
        provinces.add(new ConfigEntry("BA", "Bari"));
        provinces.add(new ConfigEntry("BT", "Barletta-Andria-Trani"));
        provinces.add(new ConfigEntry("BL", "Belluno"));
        provinces.add(new ConfigEntry("BN", "Benevento"));
        provinces.add(new ConfigEntry("BG", "Bergamo"));
        provinces.add(new ConfigEntry("BI", "Biella"));
        provinces.add(new ConfigEntry("BO", "Bologna"));
        provinces.add(new ConfigEntry("BZ", "Bolzano"));
        provinces.add(new ConfigEntry("BS", "Brescia"));
        provinces.add(new ConfigEntry("BR", "Brindisi"));
        provinces.add(new ConfigEntry("CA", "Cagliari"));
        provinces.add(new ConfigEntry("CL", "Caltanissetta"));
        provinces.add(new ConfigEntry("CB", "Campobasso"));
        provinces.add(new ConfigEntry("CI", "Carbonia-Iglesias"));
        provinces.add(new ConfigEntry("CE", "Caserta"));
        provinces.add(new ConfigEntry("CT", "Catania"));
        provinces.add(new ConfigEntry("CZ", "Catanzaro"));
        provinces.add(new ConfigEntry("CH", "Chieti"));
        provinces.add(new ConfigEntry("CO", "Como"));
        provinces.add(new ConfigEntry("CS", "Cosenza"));
        provinces.add(new ConfigEntry("CR", "Cremona"));
        provinces.add(new ConfigEntry("KR", "Crotone"));
        provinces.add(new ConfigEntry("CN", "Cuneo"));
        provinces.add(new ConfigEntry("EN", "Enna"));
        provinces.add(new ConfigEntry("FM", "Fermo"));
        provinces.add(new ConfigEntry("FE", "Ferrara"));
        provinces.add(new ConfigEntry("FI", "Firenze"));
        provinces.add(new ConfigEntry("FG", "Foggia"));
        provinces.add(new ConfigEntry("FC", "Forlì-Cesena"));
        provinces.add(new ConfigEntry("FR", "Frosinone"));
        provinces.add(new ConfigEntry("GE", "Genova"));
        provinces.add(new ConfigEntry("GO", "Gorizia"));
        provinces.add(new ConfigEntry("GR", "Grosseto"));
        provinces.add(new ConfigEntry("IM", "Imperia"));
        provinces.add(new ConfigEntry("IS", "Isernia"));
        provinces.add(new ConfigEntry("AQ", "L'Aquila"));
        provinces.add(new ConfigEntry("SP", "La Spezia"));
        provinces.add(new ConfigEntry("LT", "Latina"));
        provinces.add(new ConfigEntry("LE", "Lecce"));
        provinces.add(new ConfigEntry("LC", "Lecco"));
        provinces.add(new ConfigEntry("LI", "Livorno"));
        provinces.add(new ConfigEntry("LO", "Lodi"));
        provinces.add(new ConfigEntry("LU", "Lucca"));
        provinces.add(new ConfigEntry("MC", "Macerata"));
        provinces.add(new ConfigEntry("MN", "Mantova"));
        provinces.add(new ConfigEntry("MS", "Massa-Carrara"));
        provinces.add(new ConfigEntry("MT", "Matera"));
        provinces.add(new ConfigEntry("VS", "Medio Campidano"));
        provinces.add(new ConfigEntry("ME", "Messina"));
        provinces.add(new ConfigEntry("MI", "Milano"));
        provinces.add(new ConfigEntry("MO", "Modena"));
        provinces.add(new ConfigEntry("MB", "Monza e della Brianza"));
        provinces.add(new ConfigEntry("NA", "Napoli"));
        provinces.add(new ConfigEntry("NO", "Novara"));
        provinces.add(new ConfigEntry("NU", "Nuoro"));
        provinces.add(new ConfigEntry("OG", "Ogliastra"));
        provinces.add(new ConfigEntry("OT", "Olbia-Tempio"));
        provinces.add(new ConfigEntry("OR", "Oristano"));
        provinces.add(new ConfigEntry("PD", "Padova"));
        provinces.add(new ConfigEntry("PA", "Palermo"));
        provinces.add(new ConfigEntry("PR", "Parma"));
        provinces.add(new ConfigEntry("PV", "Pavia"));
        provinces.add(new ConfigEntry("PG", "Perugia"));
        provinces.add(new ConfigEntry("PU", "Pesaro e Urbino"));
        provinces.add(new ConfigEntry("PE", "Pescara"));
        provinces.add(new ConfigEntry("PC", "Piacenza"));
        provinces.add(new ConfigEntry("PI", "Pisa"));
        provinces.add(new ConfigEntry("PT", "Pistoia"));
        provinces.add(new ConfigEntry("PN", "Pordenone"));
        provinces.add(new ConfigEntry("PZ", "Potenza"));
        provinces.add(new ConfigEntry("PO", "Prato"));
        provinces.add(new ConfigEntry("RG", "Ragusa"));
        provinces.add(new ConfigEntry("RA", "Ravenna"));
        provinces.add(new ConfigEntry("RC", "Reggio di Calabria"));
        provinces.add(new ConfigEntry("RE", "Reggio nell'Emilia"));
        provinces.add(new ConfigEntry("SM", "Rep. di San Marino"));
        provinces.add(new ConfigEntry("RI", "Rieti"));
        provinces.add(new ConfigEntry("RN", "Rimini"));
        provinces.add(new ConfigEntry("RM", "Roma"));
        provinces.add(new ConfigEntry("RO", "Rovigo"));
        provinces.add(new ConfigEntry("SA", "Salerno"));
        provinces.add(new ConfigEntry("SS", "Sassari"));
        provinces.add(new ConfigEntry("SV", "Savona"));
        provinces.add(new ConfigEntry("SI", "Siena"));
        provinces.add(new ConfigEntry("SR", "Siracusa"));
        provinces.add(new ConfigEntry("SO", "Sondrio"));
        provinces.add(new ConfigEntry("TA", "Taranto"));
        provinces.add(new ConfigEntry("TE", "Teramo"));
        provinces.add(new ConfigEntry("TR", "Terni"));
        provinces.add(new ConfigEntry("TO", "Torino"));
        provinces.add(new ConfigEntry("TP", "Trapani"));
        provinces.add(new ConfigEntry("TN", "Trento"));
        provinces.add(new ConfigEntry("TV", "Treviso"));
        provinces.add(new ConfigEntry("TS", "Trieste"));
        provinces.add(new ConfigEntry("UD", "Udine"));
        provinces.add(new ConfigEntry("VA", "Varese"));
        provinces.add(new ConfigEntry("VE", "Venezia"));
        provinces.add(new ConfigEntry("VB", "Verbano-Cusio-Ossola"));
        provinces.add(new ConfigEntry("VC", "Vercelli"));
        provinces.add(new ConfigEntry("VR", "Verona"));
        provinces.add(new ConfigEntry("VV", "Vibo Valentia"));
        provinces.add(new ConfigEntry("VI", "Vicenza"));
        provinces.add(new ConfigEntry("VT", "Viterbo"));
    }

    // === WEIGHT CLASSES ===
    // Keys: "-N" = up to N t, "0" = any weight, "N" = from N t
    public static final EntryList weightClasses = new EntryList();
    static {
        // The sign of the key gives the direction. "-10" means up to 10 t, "10" means from 10 t,
        // and "0" means any weight. List order is display order, with the up-to entries first,
        // then "0", then the from entries.
        weightClasses.add(new ConfigEntry("-1", "Fino a 1 t"));
        weightClasses.add(new ConfigEntry("-2", "Fino a 2 t"));
        weightClasses.add(new ConfigEntry("-3", "Fino a 3 t"));
        weightClasses.add(new ConfigEntry("-4", "Fino a 4 t"));
        weightClasses.add(new ConfigEntry("-5", "Fino a 5 t"));
        weightClasses.add(new ConfigEntry("-10", "Fino a 10 t"));
        weightClasses.add(new ConfigEntry("-14", "Fino a 14 t"));
        weightClasses.add(new ConfigEntry("-20", "Fino a 20 t"));
        weightClasses.add(new ConfigEntry("-25", "Fino a 25 t"));
        weightClasses.add(new ConfigEntry("-30", "Fino a 30 t"));
        // This entry has to stay between the up-to and the from entries to keep the display order.
        weightClasses.add(new ConfigEntry("0", "Qualsiasi peso"));
        weightClasses.add(new ConfigEntry("1", "Da 1 t"));
        weightClasses.add(new ConfigEntry("2", "Da 2 t"));
        weightClasses.add(new ConfigEntry("3", "Da 3 t"));
        weightClasses.add(new ConfigEntry("4", "Da 4 t"));
        weightClasses.add(new ConfigEntry("5", "Da 5 t"));
        weightClasses.add(new ConfigEntry("10", "Da 10 t"));
        weightClasses.add(new ConfigEntry("14", "Da 14 t"));
        weightClasses.add(new ConfigEntry("20", "Da 20 t"));
        weightClasses.add(new ConfigEntry("25", "Da 25 t"));
    }

    // === VEHICLE TYPE NAMES ===
    public static final HashMap<String, String> vehicleTypeNames = new HashMap<String, String>();
    static {
        // This is a HashMap, so it has no order and cannot be passed to findByKey, lookupLabel or
        // indexOfKey, which take lists. An unknown code gives null from get.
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
        // The lookup is an exact string match, so a code of "1" will not find "01".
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
    public static final EntryList cargoTypes = new EntryList();
    static {
        cargoTypes.add(new ConfigEntry("MG", "Merci generali"));
        cargoTypes.add(new ConfigEntry("BE", "Veicoli ribaltabili"));
        cargoTypes.add(new ConfigEntry("CI", "Cisterne"));
        cargoTypes.add(new ConfigEntry("CO", "Container"));
        cargoTypes.add(new ConfigEntry("DE", "Traslochi"));
        cargoTypes.add(new ConfigEntry("MA", "Derrate alimentari"));
        cargoTypes.add(new ConfigEntry("MB", "Alimentari deperibili"));
        cargoTypes.add(new ConfigEntry("MC", "Messaggeria e corrieri"));
        cargoTypes.add(new ConfigEntry("MD", "Merci pericolose"));
        cargoTypes.add(new ConfigEntry("TD", "Temperatura controllata"));
        cargoTypes.add(new ConfigEntry("TE", "Trasporti eccezionali"));
        cargoTypes.add(new ConfigEntry("TR", "Trazione di semirimorchi"));
        cargoTypes.add(new ConfigEntry("TS", "Trasporti speciali"));
        cargoTypes.add(new ConfigEntry("TV", "Merci voluminose"));
    }

    // === NOTIFICATION INTERVAL OPTIONS ===
    // Labels are string resource ids written as text
    public static final EntryList intervalOptions = new EntryList();
    static {
        // The "30FM", "60FM" and "90FM" keys are separate entries from "30", "60" and "90", and
        // each has its own label id. Callers must pass the exact key, and lookupLabel on this list
        // returns the id text, not readable text.
        intervalOptions.add(new ConfigEntry("15", "2131886374"));
        intervalOptions.add(new ConfigEntry("30", "2131886375"));
        intervalOptions.add(new ConfigEntry("30FM", "2131886376"));
        intervalOptions.add(new ConfigEntry("60", "2131886377"));
        intervalOptions.add(new ConfigEntry("60FM", "2131886378"));
        intervalOptions.add(new ConfigEntry("90", "2131886379"));
        intervalOptions.add(new ConfigEntry("90FM", "2131886380"));
    }

    // === AVAILABILITY RESTRICTION OPTIONS ===
    // Labels are string resource ids written as text
    public static final EntryList restrictionOptions = new EntryList();
    static {
        // The empty key comes first so that it is at index 0.
        restrictionOptions.add(new ConfigEntry("", "2131886145"));
        restrictionOptions.add(new ConfigEntry("4H", "2131886142"));
        restrictionOptions.add(new ConfigEntry("8H", "2131886143"));
        restrictionOptions.add(new ConfigEntry("AUT", "2131886144"));
    }

    // === DATE OPTIONS FOR SEARCH ===
    // key = offset in days from today, "-1" means all dates
    public static final EntryList dateOptions = new EntryList();
    // The name the search form reads
    public static final EntryList dates = dateOptions;
    static {
        // Each key is a day offset from today, so "2" is today plus two days. "-1" is the
        // no-date-filter entry and is kept first.
        dateOptions.add(new ConfigEntry("-1", "Tutte le date"));
        dateOptions.add(new ConfigEntry("0", "Oggi"));
        dateOptions.add(new ConfigEntry("1", "Domani"));
        dateOptions.add(new ConfigEntry("2", "Dopo 2 giorni"));
        dateOptions.add(new ConfigEntry("3", "Dopo 3 giorni"));
        dateOptions.add(new ConfigEntry("4", "Dopo 4 giorni"));
        dateOptions.add(new ConfigEntry("5", "Dopo 5 giorni"));
        dateOptions.add(new ConfigEntry("6", "Dopo 6 giorni"));
    }

    // === STATUS OPTIONS ===
    // Labels are string resource ids written as text
    public static final EntryList statusOptions = new EntryList();
    static {
        // The empty key comes first so that it is at index 0. The label ids are not in key order.
        statusOptions.add(new ConfigEntry("", "2131886364"));
        statusOptions.add(new ConfigEntry("ONLINE", "2131886366"));
        statusOptions.add(new ConfigEntry("OFFLINE", "2131886365"));
        statusOptions.add(new ConfigEntry("WAITING", "2131886414"));
    }

    // === LOOKUP HELPERS ===

    // Converts a list of {key, labelResId} to {key, labelString} using getString().
    public static ArrayList<Pair<String, String>> localizeLabels(ArrayList<Pair<String, String>> referenceList, FragmentActivity activity) {
        // Every label must be a string resource id written as text, or Integer.parseInt throws
        // NumberFormatException. Only the id-based lists (intervals, restrictions, statuses) fit
        // here; passing nations or provinces throws on the first entry. Keys and order are kept,
        // the input list is left unchanged, and an empty list gives an empty list.
        ArrayList<Pair<String, String>> localized = new ArrayList<Pair<String, String>>();
        for (Pair<String, String> ce : referenceList) {
            localized.add(new Pair<>(ce.getFirst(), activity.getString(Integer.parseInt(ce.getSecond()))));
        }
        return localized;
    }

    // Find ConfigEntry by key in a list, null if not found
    public static Pair<String, String> findByKey(String key, ArrayList<Pair<String, String>> list) {
        // The loop calls ce.key.equals, so every entry must have a non-null key. If a key appears
        // twice, the first match wins.
        if (key == null) return null;
        for (Pair<String, String> ce : list) {
            if (ce.getFirst().equals(key)) return ce;
        }
        return null;
    }

    // Lookup label for a key, return empty string if not found
    public static String lookupLabel(String key, ArrayList<Pair<String, String>> list) {
        Pair<String, String> ce = findByKey(key, list);
        // A null label is treated like a missing key, so a result of "" cannot tell the two cases
        // apart.
        return ce != null && ce.getSecond() != null ? ce.getSecond() : "";
    }

    // Index of a key in a list, null if not found
    public static Integer indexOfKey(String key, ArrayList<Pair<String, String>> list) {
        // The result is boxed and is null on a miss. Unboxing it straight into an int throws
        // NullPointerException.
        if (key == null) return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirst().equals(key)) return i;
        }
        return null;
    }

    // Index of key in list, or null if not found
    public static Integer indexOfKeyIn(ArrayList<Pair<String, String>> list, String key) {
        // The argument order is the reverse of indexOfKey. There is no null guard, but a null key
        // still gives null, because equals(null) is false for every entry.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFirst().equals(key)) return i;
        }
        return null;
    }

    // Localized duration label from a notification interval key.
    public static String getDurationLabel(FragmentActivity c, String interval) {
        // lookupLabel gives the resource id as text, or "" for a null or unknown key. In that case
        // getString is never called and "" is returned, so an unknown interval shows as blank
        // instead of throwing.
        String key = lookupLabel(interval, intervalOptions);
        String duration = "";
        if (!"".equals(key)) {
            duration = c.getString(Integer.parseInt(key));
        }
        return duration;
    }

    // Removes spaces from a multi-select key, splits it on commas, maps each code
    // to a label and joins the non-empty labels with ", "
    public static String joinCodes(String multiKey, VehicleLabelFunction labelFunction) {
        // Spaces are stripped before splitting, so "BIL, FUR" becomes "BIL,FUR" and then ["BIL",
        // "FUR"]. The separator is added only when both the result so far and the new label are
        // non-empty. Labels "a", "", "c" therefore join to "a, c", with no leading, trailing or
        // doubled ", ".
        String separator = ", ";
        String result = "";
        List<String> keyList = StringsKt.split(StringsKt.replace(multiKey, " ", "", false), new String[]{","}, false, 0);
        for (String s : keyList) {
            String label = (String) labelFunction.invoke(s);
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
        // The label function gets 0 and this instance; its result decides which codes show up in
        // the joined text.
        return joinCodes(multiKey, new VehicleLabelFunction(0, this));
    }

    // The names the screens call these by
    public static String joinCodes(String multiKey) {
        return instance.formatMultiKey(multiKey);
    }

    public static String mapAndJoin(String multiKey, VehicleLabelFunction labelFunction) {
        return joinCodes(multiKey, labelFunction);
    }

    public static String getPaymentLabel(FragmentActivity c, String interval) {
        return getDurationLabel(c, interval);
    }
}
