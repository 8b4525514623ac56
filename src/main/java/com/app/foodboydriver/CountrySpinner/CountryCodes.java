/*
 * Holds fixed lookup data that is filled once, when the class is initialized: four sorted sets of
 * three-digit code strings and a list of country names written in Arabic, read by position. Three
 * static initializer blocks fill them in source order. The first fills the code set named for the
 * US, the second fills the other three code sets, and the third builds the name list. Nothing else
 * in the class writes to them. The instance getters return the shared static collections
 * themselves, so every instance sees the same data, and a change made through one getter's result
 * is visible to every other caller.
 */
package com.app.foodboydriver.CountrySpinner;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The class has no instance fields, so one instance is interchangeable with any other. All data
 * lives in the static fields, and the instance methods only read them.
 */
public class CountryCodes {
    /**
     * Holds 42 entries from "204" to "905". A TreeSet orders strings by their natural string
     * order. Every entry here is exactly three digits, so that order matches numeric order: "236"
     * sorts before "250" because '3' is less than '5' in the second position.
     */
    protected static final TreeSet<String> canadaCodes = new TreeSet<>();
    /**
     * Holds 271 entries from "201" to "989". None of them also appears in canadaCodes, doCodes or
     * prCodes, so a string matches at most one of the four sets.
     */
    protected static final TreeSet<String> usCodes = new TreeSet<>();
    /**
     * Holds three entries, none of which is in any other set.
     */
    protected static final TreeSet<String> doCodes = new TreeSet<>();
    /**
     * Holds two entries, none of which is in any other set.
     */
    protected static final TreeSet<String> prCodes = new TreeSet<>();
    /**
     * The field is declared final without a value here. Java then requires exactly one assignment
     * inside a static initializer, and the third block makes it. Only the reference is final: the
     * list contents can still change through any code that reaches the list.
     */
    protected static final ArrayList<String> arabicCountryNames;

    static {
        // This block touches only usCodes. The entries are written in ascending order, but TreeSet
        // ordering does not depend on the order of the adds. Adding a string that is already
        // present leaves the set unchanged and returns false, so a repeated line here would not
        // grow the count.
        usCodes.add("201");
        usCodes.add("202");
        usCodes.add("203");
        usCodes.add("205");
        usCodes.add("206");
        usCodes.add("207");
        usCodes.add("208");
        usCodes.add("209");
        usCodes.add("210");
        usCodes.add("212");
        usCodes.add("213");
        usCodes.add("214");
        usCodes.add("215");
        usCodes.add("216");
        usCodes.add("217");
        usCodes.add("218");
        usCodes.add("219");
        usCodes.add("224");
        usCodes.add("225");
        usCodes.add("228");
        usCodes.add("229");
        usCodes.add("231");
        usCodes.add("234");
        usCodes.add("239");
        usCodes.add("240");
        usCodes.add("248");
        usCodes.add("251");
        usCodes.add("252");
        usCodes.add("253");
        usCodes.add("254");
        usCodes.add("256");
        usCodes.add("260");
        usCodes.add("262");
        usCodes.add("267");
        usCodes.add("269");
        usCodes.add("270");
        usCodes.add("276");
        usCodes.add("281");
        usCodes.add("301");
        usCodes.add("302");
        usCodes.add("303");
        usCodes.add("304");
        usCodes.add("305");
        usCodes.add("307");
        usCodes.add("308");
        usCodes.add("309");
        usCodes.add("310");
        usCodes.add("312");
        usCodes.add("313");
        usCodes.add("314");
        usCodes.add("315");
        usCodes.add("316");
        usCodes.add("317");
        usCodes.add("318");
        usCodes.add("319");
        usCodes.add("320");
        usCodes.add("321");
        usCodes.add("323");
        usCodes.add("325");
        usCodes.add("330");
        usCodes.add("334");
        usCodes.add("336");
        usCodes.add("337");
        usCodes.add("339");
        usCodes.add("347");
        usCodes.add("351");
        usCodes.add("352");
        usCodes.add("360");
        usCodes.add("361");
        usCodes.add("386");
        usCodes.add("401");
        usCodes.add("402");
        usCodes.add("404");
        usCodes.add("405");
        usCodes.add("406");
        usCodes.add("407");
        usCodes.add("408");
        usCodes.add("409");
        usCodes.add("410");
        usCodes.add("412");
        usCodes.add("413");
        usCodes.add("414");
        usCodes.add("415");
        usCodes.add("417");
        usCodes.add("419");
        usCodes.add("423");
        usCodes.add("425");
        usCodes.add("430");
        usCodes.add("432");
        usCodes.add("434");
        usCodes.add("435");
        usCodes.add("440");
        usCodes.add("443");
        usCodes.add("469");
        usCodes.add("478");
        usCodes.add("479");
        usCodes.add("480");
        usCodes.add("484");
        usCodes.add("501");
        usCodes.add("502");
        usCodes.add("503");
        usCodes.add("504");
        usCodes.add("505");
        usCodes.add("507");
        usCodes.add("508");
        usCodes.add("509");
        usCodes.add("510");
        usCodes.add("512");
        usCodes.add("513");
        usCodes.add("515");
        usCodes.add("516");
        usCodes.add("517");
        usCodes.add("518");
        usCodes.add("520");
        usCodes.add("530");
        usCodes.add("540");
        usCodes.add("541");
        usCodes.add("551");
        usCodes.add("559");
        usCodes.add("561");
        usCodes.add("562");
        usCodes.add("563");
        usCodes.add("567");
        usCodes.add("570");
        usCodes.add("571");
        usCodes.add("573");
        usCodes.add("574");
        usCodes.add("575");
        usCodes.add("580");
        usCodes.add("585");
        usCodes.add("586");
        usCodes.add("601");
        usCodes.add("602");
        usCodes.add("603");
        usCodes.add("605");
        usCodes.add("606");
        usCodes.add("607");
        usCodes.add("608");
        usCodes.add("609");
        usCodes.add("610");
        usCodes.add("612");
        usCodes.add("614");
        usCodes.add("615");
        usCodes.add("616");
        usCodes.add("617");
        usCodes.add("618");
        usCodes.add("619");
        usCodes.add("620");
        usCodes.add("623");
        usCodes.add("626");
        usCodes.add("630");
        usCodes.add("631");
        usCodes.add("636");
        usCodes.add("641");
        usCodes.add("646");
        usCodes.add("650");
        usCodes.add("651");
        usCodes.add("660");
        usCodes.add("661");
        usCodes.add("662");
        usCodes.add("678");
        usCodes.add("682");
        usCodes.add("701");
        usCodes.add("702");
        usCodes.add("703");
        usCodes.add("704");
        usCodes.add("706");
        usCodes.add("707");
        usCodes.add("708");
        usCodes.add("712");
        usCodes.add("713");
        usCodes.add("714");
        usCodes.add("715");
        usCodes.add("716");
        usCodes.add("717");
        usCodes.add("718");
        usCodes.add("719");
        usCodes.add("720");
        usCodes.add("724");
        usCodes.add("727");
        usCodes.add("731");
        usCodes.add("732");
        usCodes.add("734");
        usCodes.add("740");
        usCodes.add("754");
        usCodes.add("757");
        usCodes.add("760");
        usCodes.add("763");
        usCodes.add("765");
        usCodes.add("770");
        usCodes.add("772");
        usCodes.add("773");
        usCodes.add("774");
        usCodes.add("775");
        usCodes.add("781");
        usCodes.add("785");
        usCodes.add("786");
        usCodes.add("801");
        usCodes.add("802");
        usCodes.add("803");
        usCodes.add("804");
        usCodes.add("805");
        usCodes.add("806");
        usCodes.add("808");
        usCodes.add("810");
        usCodes.add("812");
        usCodes.add("813");
        usCodes.add("814");
        usCodes.add("815");
        usCodes.add("816");
        usCodes.add("817");
        usCodes.add("818");
        usCodes.add("828");
        usCodes.add("830");
        usCodes.add("831");
        usCodes.add("832");
        usCodes.add("843");
        usCodes.add("845");
        usCodes.add("847");
        usCodes.add("848");
        usCodes.add("850");
        usCodes.add("856");
        usCodes.add("857");
        usCodes.add("858");
        usCodes.add("859");
        usCodes.add("860");
        usCodes.add("862");
        usCodes.add("863");
        usCodes.add("864");
        usCodes.add("865");
        usCodes.add("866");
        usCodes.add("870");
        usCodes.add("901");
        usCodes.add("903");
        usCodes.add("904");
        usCodes.add("906");
        usCodes.add("907");
        usCodes.add("908");
        usCodes.add("909");
        usCodes.add("910");
        usCodes.add("912");
        usCodes.add("913");
        usCodes.add("914");
        usCodes.add("915");
        usCodes.add("916");
        usCodes.add("917");
        usCodes.add("918");
        usCodes.add("919");
        usCodes.add("920");
        usCodes.add("925");
        usCodes.add("928");
        usCodes.add("931");
        usCodes.add("936");
        usCodes.add("937");
        usCodes.add("940");
        usCodes.add("941");
        usCodes.add("947");
        usCodes.add("949");
        usCodes.add("951");
        usCodes.add("952");
        usCodes.add("954");
        usCodes.add("956");
        usCodes.add("970");
        usCodes.add("971");
        usCodes.add("972");
        usCodes.add("973");
        usCodes.add("978");
        usCodes.add("979");
        usCodes.add("980");
        usCodes.add("985");
        usCodes.add("989");
    }

    static {
        // This block fills doCodes, prCodes and canadaCodes. No string added here is also in
        // usCodes. Because the sets do not overlap, a caller that tests them one after another
        // gets the same single answer in any order. For example, "809" is found only in doCodes
        // and "808" only in usCodes.
        doCodes.add("809");
        doCodes.add("829");
        doCodes.add("849");

        // Only these two strings are in prCodes, so contains on it is true for "787" and "939" and
        // false for everything else.
        prCodes.add("787");
        prCodes.add("939");

        // These 42 adds are also in ascending order. As with usCodes, each string is exactly three
        // characters long, which keeps string order equal to numeric order.
        canadaCodes.add("204");
        canadaCodes.add("226");
        canadaCodes.add("236");
        canadaCodes.add("249");
        canadaCodes.add("250");
        canadaCodes.add("289");
        canadaCodes.add("306");
        canadaCodes.add("343");
        canadaCodes.add("365");
        canadaCodes.add("387");
        canadaCodes.add("403");
        canadaCodes.add("416");
        canadaCodes.add("418");
        canadaCodes.add("431");
        canadaCodes.add("437");
        canadaCodes.add("438");
        canadaCodes.add("450");
        canadaCodes.add("506");
        canadaCodes.add("514");
        canadaCodes.add("519");
        canadaCodes.add("548");
        canadaCodes.add("579");
        canadaCodes.add("581");
        canadaCodes.add("587");
        canadaCodes.add("604");
        canadaCodes.add("613");
        canadaCodes.add("639");
        canadaCodes.add("647");
        canadaCodes.add("672");
        canadaCodes.add("705");
        canadaCodes.add("709");
        canadaCodes.add("742");
        canadaCodes.add("778");
        canadaCodes.add("780");
        canadaCodes.add("782");
        canadaCodes.add("807");
        canadaCodes.add("819");
        canadaCodes.add("825");
        canadaCodes.add("867");
        canadaCodes.add("873");
        canadaCodes.add("902");
        canadaCodes.add("905");
    }

    static{
        // Since the field is a blank final, the compiler rejects any use of it by simple name
        // before this assignment and rejects a second assignment. The list must therefore be
        // created here, ahead of the adds that follow.
        arabicCountryNames = new ArrayList<>();

        // The list ends up with 233 entries in insertion order, at indices 0 through 232. Position
        // is the only key getArabicCountryName uses. Inserting or removing a line shifts every
        // later index by one: removing this first entry would make index 0 return what index 1
        // returns now. ArrayList keeps repeated strings as separate entries, so indexOf on a
        // repeated name finds only its first position.
        arabicCountryNames.add("أفغانستان");
        arabicCountryNames.add("ألبانيا");
        arabicCountryNames.add("الجزائر");
        arabicCountryNames.add("ساموا الأمريكية");
        arabicCountryNames.add("أندورا");
        arabicCountryNames.add("أنغولا");
        arabicCountryNames.add("أنغيلا");
        arabicCountryNames.add("أنتيغوا وبربودا");
        arabicCountryNames.add("الأرجنتين");
        arabicCountryNames.add("أرمينيا");
        arabicCountryNames.add("أروبا");
        arabicCountryNames.add("أستراليا");
        arabicCountryNames.add("النمسا");
        arabicCountryNames.add("أذربيجان");
        arabicCountryNames.add("جزر الباهاما");
        arabicCountryNames.add("البحرين");
        arabicCountryNames.add("بنغلاديش");
        arabicCountryNames.add("بربادوس");
        arabicCountryNames.add("روسيا البيضاء");
        arabicCountryNames.add("بلجيكا");
        arabicCountryNames.add("بليز");
        arabicCountryNames.add("بنين");
        arabicCountryNames.add("برمودا");
        arabicCountryNames.add("بوتان");
        arabicCountryNames.add("بوليفيا");
        arabicCountryNames.add("البوسنة والهرسك");
        arabicCountryNames.add("بوتسوانا");
        arabicCountryNames.add("البرازيل");
        arabicCountryNames.add("إقليم المحيط الهندي البريطاني");
        arabicCountryNames.add("جزر فيرجن البريطانية");
        arabicCountryNames.add("بروناي");
        arabicCountryNames.add("بلغاريا");
        arabicCountryNames.add("بوركينا فاسو");
        arabicCountryNames.add("بوروندي");
        arabicCountryNames.add("كمبوديا");
        arabicCountryNames.add("الكاميرون");
        arabicCountryNames.add("كندا");
        arabicCountryNames.add("الرأس الأخضر");
        arabicCountryNames.add("منطقة البحر الكاريبي هولندا");
        arabicCountryNames.add("جزر كايمان");
        arabicCountryNames.add("جمهورية أفريقيا الوسطى");
        arabicCountryNames.add("تشاد");
        arabicCountryNames.add("شيلي");
        arabicCountryNames.add("الصين");
        arabicCountryNames.add("كولومبيا");
        arabicCountryNames.add("جزر القمر");
        arabicCountryNames.add("الكونغو (جمهورية الكونغو الديمقراطية)");
        arabicCountryNames.add("الكونغو (جمهورية)");
        arabicCountryNames.add("جزر كوك");
        arabicCountryNames.add("كوستاريكا");
        arabicCountryNames.add("كوت ديفوار");
        arabicCountryNames.add("كرواتيا");
        arabicCountryNames.add("كوبا");
        arabicCountryNames.add("كوراساو");
        arabicCountryNames.add("قبرص");
        arabicCountryNames.add("جمهورية التشيك");
        arabicCountryNames.add("الدنمارك");
        arabicCountryNames.add("جيبوتي");
        arabicCountryNames.add("دومينيكا");
        arabicCountryNames.add("جمهورية الدومينيكان");
        arabicCountryNames.add("الإكوادور");
        arabicCountryNames.add("مصر");
        arabicCountryNames.add("السلفادور");
        arabicCountryNames.add("غينيا الاستوائية");
        arabicCountryNames.add("إريتريا");
        arabicCountryNames.add("استونيا");
        arabicCountryNames.add("إثيوبيا");
        arabicCountryNames.add("جزر فوكلاند");
        arabicCountryNames.add("جزر فارو");
        arabicCountryNames.add("فيجي");
        arabicCountryNames.add("فنلندا");
        arabicCountryNames.add("فرنسا");
        arabicCountryNames.add("جويانا الفرنسية");
        arabicCountryNames.add("بولينيزيا الفرنسية");
        arabicCountryNames.add("الغابون");
        arabicCountryNames.add("غامبيا");
        arabicCountryNames.add("جورجيا");
        arabicCountryNames.add("ألمانيا");
        arabicCountryNames.add("غانا");
        arabicCountryNames.add("جبل طارق");
        arabicCountryNames.add("اليونان");
        arabicCountryNames.add("غرينلاند");
        arabicCountryNames.add("وغرينادا");
        arabicCountryNames.add("غوادلوب");
        arabicCountryNames.add("غوام");
        arabicCountryNames.add("غواتيمالا");
        arabicCountryNames.add("غينيا");
        arabicCountryNames.add("غينيا بيساو");
        arabicCountryNames.add("غيانا");
        arabicCountryNames.add("هايتي");
        arabicCountryNames.add("هندوراس");
        arabicCountryNames.add("المجر");
        arabicCountryNames.add("أيسلندا");
        arabicCountryNames.add("الهند");
        arabicCountryNames.add("اندونيسيا");
        arabicCountryNames.add("إيران");
        arabicCountryNames.add("العراق");
        arabicCountryNames.add("ايرلندا");
        arabicCountryNames.add("إسرائيل");
        arabicCountryNames.add("إيطاليا");
        arabicCountryNames.add("جامايكا");
        arabicCountryNames.add("اليابان");
        arabicCountryNames.add("الأردن");
        arabicCountryNames.add("كازاخستان");
        arabicCountryNames.add("كينيا");
        arabicCountryNames.add("كيريباتي");
        arabicCountryNames.add("الكويت");
        arabicCountryNames.add("قيرغيزستان");
        arabicCountryNames.add("لاوس");
        arabicCountryNames.add("لاتفيا");
        arabicCountryNames.add("لبنان");
        arabicCountryNames.add("ليسوتو");
        arabicCountryNames.add("ليبيريا");
        arabicCountryNames.add("ليبيا");
        arabicCountryNames.add("ليختنشتاين");
        arabicCountryNames.add("ليتوانيا");
        arabicCountryNames.add("لوكسمبورغ");
        arabicCountryNames.add("ماكاو");
        arabicCountryNames.add("مقدونيا");
        arabicCountryNames.add("مدغشقر");
        arabicCountryNames.add("ملاوي");
        arabicCountryNames.add("ماليزيا");
        arabicCountryNames.add("جزر المالديف");
        arabicCountryNames.add("مالي");
        arabicCountryNames.add("مالطا");
        arabicCountryNames.add("جزر مارشال");
        arabicCountryNames.add("المارتينيك");
        arabicCountryNames.add("موريتانيا");
        arabicCountryNames.add("موريشيوس");
        arabicCountryNames.add("المكسيك");
        arabicCountryNames.add("ميكرونيزيا");
        arabicCountryNames.add("مولدوفا");
        arabicCountryNames.add("موناكو");
        arabicCountryNames.add("منغوليا");
        arabicCountryNames.add("الجبل الأسود");
        arabicCountryNames.add("ومونتسيرات");
        arabicCountryNames.add("المغرب");
        arabicCountryNames.add("موزامبيق");
        arabicCountryNames.add("ميانمار");
        arabicCountryNames.add("ناميبيا");
        arabicCountryNames.add("ناورو");
        arabicCountryNames.add("نيبال");
        arabicCountryNames.add("هولندا");
        arabicCountryNames.add("كاليدونيا الجديدة");
        arabicCountryNames.add("نيوزيلندا");
        arabicCountryNames.add("نيكاراغوا");
        arabicCountryNames.add("النيجر");
        arabicCountryNames.add("نيجيريا");
        arabicCountryNames.add("نيوي");
        arabicCountryNames.add("جزيرة نورفولك");
        arabicCountryNames.add("كوريا الشمالية");
        arabicCountryNames.add("جزر ماريانا الشمالية");
        arabicCountryNames.add("النرويج");
        arabicCountryNames.add("عمان");
        arabicCountryNames.add("باكستان");
        arabicCountryNames.add("بالاو");
        arabicCountryNames.add("فلسطين");
        arabicCountryNames.add("بنما");
        arabicCountryNames.add("بابوا غينيا الجديدة");
        arabicCountryNames.add("باراغواي");
        arabicCountryNames.add("بيرو");
        arabicCountryNames.add("الفلبين");
        arabicCountryNames.add("بولندا");
        arabicCountryNames.add("البرتغال");
        arabicCountryNames.add("بورتوريكو");
        arabicCountryNames.add("قطر");
        arabicCountryNames.add("ريونيون");
        arabicCountryNames.add("رومانيا");
        arabicCountryNames.add("روسيا");
        arabicCountryNames.add("رواندا");
        arabicCountryNames.add("سانت بارتيليمي");
        arabicCountryNames.add("سانت هيلانة");
        arabicCountryNames.add("سانت كيتس ونيفيس");
        arabicCountryNames.add("سانت لوسيا");
        arabicCountryNames.add("سانت مارتن");
        arabicCountryNames.add("سان بيار وميكلون");
        arabicCountryNames.add("سانت فنسنت وجزر غرينادين");
        arabicCountryNames.add("ساموا");
        arabicCountryNames.add("سان مارينو");
        arabicCountryNames.add("ساو تومي وبرينسيبي");
        arabicCountryNames.add("المملكة العربية السعودية");
        arabicCountryNames.add("السنغال");
        arabicCountryNames.add("صربيا");
        arabicCountryNames.add("سيشيل");
        arabicCountryNames.add("سيراليون");
        arabicCountryNames.add("سنغافورة");
        arabicCountryNames.add("سانت مارتن");
        arabicCountryNames.add("سلوفاكيا");
        arabicCountryNames.add("سلوفينيا");
        arabicCountryNames.add("جزر سليمان");
        arabicCountryNames.add("الصومال");
        arabicCountryNames.add("جنوب أفريقيا");
        arabicCountryNames.add("كوريا الجنوبية");
        arabicCountryNames.add("جنوب السودان");
        arabicCountryNames.add("اسبانيا");
        arabicCountryNames.add("سري لانكا");
        arabicCountryNames.add("السودان");
        arabicCountryNames.add("سورينام");
        arabicCountryNames.add("سوازيلاند");
        arabicCountryNames.add("السويد");
        arabicCountryNames.add("سويسرا");
        arabicCountryNames.add("سوريا");
        arabicCountryNames.add("تايوان");
        arabicCountryNames.add("طاجيكستان");
        arabicCountryNames.add("تنزانيا");
        arabicCountryNames.add("تايلاند");
        arabicCountryNames.add("تيمور ليشتي");
        arabicCountryNames.add("توغو");
        arabicCountryNames.add("توكيلاو");
        arabicCountryNames.add("تونغا");
        arabicCountryNames.add("ترينيداد وتوباغو");
        arabicCountryNames.add("تونس");
        arabicCountryNames.add("تركيا");
        arabicCountryNames.add("تركمانستان");
        arabicCountryNames.add("جزر تركس وكايكوس");
        arabicCountryNames.add("توفالو");
        arabicCountryNames.add("جزر فيرجن الأمريكية");
        arabicCountryNames.add("أوغندا");
        arabicCountryNames.add("أوكرانيا");
        arabicCountryNames.add("الإمارات العربية المتحدة");
        arabicCountryNames.add("المملكة المتحدة");
        arabicCountryNames.add("الولايات المتحدة الأمريكية");
        arabicCountryNames.add("أوروغواي");
        arabicCountryNames.add("أوزبكستان");
        arabicCountryNames.add("فانواتو");
        arabicCountryNames.add("مدينة الفاتيكان");
        arabicCountryNames.add("فنزويلا");
        arabicCountryNames.add("فيتنام");
        arabicCountryNames.add("واليس وفوتونا");
        arabicCountryNames.add("اليمن");
        arabicCountryNames.add("زامبيا");
        arabicCountryNames.add("زيمبابوي");
        // This is the last entry, at index 232. Appending after it keeps all earlier indices
        // unchanged, while inserting anywhere above shifts them.
        arabicCountryNames.add("سوريا");
    }

    /**
     * The result is read straight from the shared list with ArrayList.get, so the valid range is 0
     * up to one less than the list size, which is 232 unless someone changes the list. Any other
     * index, including a negative one, throws IndexOutOfBoundsException: index 0 returns the first
     * name, and index 233 throws.
     */
    public String getArabicCountryName(int index){
        return arabicCountryNames.get(index);
    }

    /**
     * Returns the shared static list itself. If a caller adds, removes or sorts through this
     * reference, every instance sees the change, and later indices passed to getArabicCountryName
     * resolve to different names.
     */
    public ArrayList<String> getArabicCountryNames() {
        return arabicCountryNames;
    }

    /**
     * Returns the shared static set itself. Membership checks on it compare whole strings with
     * compareTo, so "204" is found but "204 " and "0204" are not, and TreeSet.contains(null)
     * throws NullPointerException. Changes made through this reference are seen by every instance.
     */
    public TreeSet<String> getCanadaCodes() {
        return canadaCodes;
    }

    /**
     * Returns the shared three-entry set itself. Lookups follow the same exact three-character
     * matching as the other sets, and changes made through this reference are visible to all
     * callers.
     */
    public TreeSet<String> getDoCodes() {
        return doCodes;
    }

    /**
     * Returns the shared two-entry set itself. Like the other getters, it does not copy, so the
     * caller must not change the set unless the change should be visible to all callers.
     */
    public TreeSet<String> getPrCodes() {
        return prCodes;
    }

    /**
     * Returns the shared 271-entry set itself. Since no code is in two sets, a true result here
     * means the same string gives false for the Canada, do and pr sets.
     */
    public TreeSet<String> getUsCodes() {
        return usCodes;
    }
}
