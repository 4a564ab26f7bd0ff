/*
 * Holds one company record as a mutable set of fields that Gson maps to and from JSON, using each
 * field's @SerializedName string as the JSON key. Values come in through the all-field
 * constructor, through the setters, or from Gson, which fills the private fields directly. They go
 * out through the getters or through Gson serialization. Each accessor touches exactly one field
 * and reads no other, so no call order matters and no field depends on another. Apart from the
 * primitive companyId, any field may hold null, because nothing here supplies defaults or rejects
 * empty input.
 */
package it.ralrinix.tbk.company;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.annotations.SerializedName;

/**
 * The class is final, so it cannot be subclassed, and the final modifier on each method adds no
 * further limit. Gson reads and writes the private fields by reflection, so the getters and
 * setters play no part in JSON conversion. Renaming an accessor leaves the JSON unchanged, and so
 * does renaming a field, because each field carries its own key string.
 */
public final class Company
{
	/**
	 * This is the only primitive field, so it can never be null. When Gson builds an instance from
	 * a JSON object that has no companyId key, the field stays at 0, so an id of 0 looks the same
	 * as a missing one.
	 */
	@SerializedName("companyId")
	private long		companyId;
	@SerializedName("companyName")
	private String		companyName;
	@SerializedName("companyType")
	private String		companyType;
	/**
	 * Registered-office address group. Its city is declared further down as registeredCity, so the
	 * constructor takes the city argument after insuranceExpire rather than next to these.
	 */
	@SerializedName("registeredAddress")
	private String		registeredAddress;
	@SerializedName("registeredZipcode")
	private String		registeredZipcode;
	@SerializedName("registeredDistrict")
	private String		registeredDistrict;
	@SerializedName("registeredNation")
	private String		registeredNation;
	/**
	 * Head-office address group, laid out like the registered one. Its city likewise sits further
	 * down as headCity.
	 */
	@SerializedName("headAddress")
	private String		headAddress;
	@SerializedName("headZipcode")
	private String		headZipcode;
	@SerializedName("headDistrict")
	private String		headDistrict;
	@SerializedName("headNation")
	private String		headNation;
	/**
	 * Phone numbers are kept as free text. Nothing checks their format or requires tel1 to be
	 * filled before tel2.
	 */
	@SerializedName("tel1")
	private String		tel1;
	@SerializedName("tel2")
	private String		tel2;
	@SerializedName("email")
	private String		email;
	@SerializedName("web")
	private String		web;
	/**
	 * vatcode and taxcode are stored exactly as given. Nothing checks their length, characters or
	 * presence, so an empty string and null are both kept.
	 */
	@SerializedName("vatcode")
	private String		vatcode;
	@SerializedName("taxcode")
	private String		taxcode;
	/**
	 * From here on several JSON names are all lower case while the field names keep upper-case
	 * prefixes, such as ciiaadistrict for CIIAADistrict. The string is not derived from the field
	 * name. Renaming a field leaves its string as it is, and editing a string does not rename the
	 * field.
	 */
	@SerializedName("ciiaadistrict")
	private String		CIIAADistrict;
	@SerializedName("ciiaaregistration")
	private String		CIIAARegistration;
	/**
	 * Timestamp is mutable, and the constructor, getters and setters all pass the same object
	 * through without copying it. If a caller calls setTime on a value it passed in, or on one it
	 * received, this record changes too.
	 */
	@SerializedName("ciiaaregistrationDate")
	private Timestamp	CIIAARegistrationDate;
	@SerializedName("ciiaastartDate")
	private Timestamp	CIIAAStartDate;
	@SerializedName("readistrict")
	private String		READistrict;
	@SerializedName("rearegistration")
	private String		REARegistration;
	/**
	 * Register group: three strings, then the registration date as a Timestamp.
	 */
	@SerializedName("registerType")
	private String		registerType;
	@SerializedName("registerDistrict")
	private String		registerDistrict;
	@SerializedName("registerRegistration")
	private String		registerRegistration;
	@SerializedName("registerRegistrationDate")
	private Timestamp	registerRegistrationDate;
	@SerializedName("licenceNationalType")
	private String		licenceNationalType;
	@SerializedName("licenceNationalRegistration")
	private String		licenceNationalRegistration;
	@SerializedName("licenceNationalRegistrationDate")
	private Timestamp	licenceNationalRegistrationDate;
	/**
	 * This spelling is shared by the field, its JSON name, the constructor parameter, the getter
	 * and the setter. The international counterpart uses a different spelling. A rename has to
	 * change all of them together, including every caller.
	 */
	@SerializedName("licenceNationalRegistrationExipre")
	private Timestamp	licenceNationalRegistrationExipre;
	/**
	 * The international licence group mirrors the national one in types and order: type and
	 * registration are strings, and the issue and expiry dates are Timestamps.
	 */
	@SerializedName("licenceInternationalType")
	private String		licenceInternationalType;
	@SerializedName("licenceInternationalRegistration")
	private String		licenceInternationalRegistration;
	@SerializedName("licenceInternationalRegistrationDate")
	private Timestamp	licenceInternationalRegistrationDate;
	@SerializedName("licenceInternationalRegistrationExpire")
	private Timestamp	licenceInternationalRegistrationExpire;
	/**
	 * ISO group, with the same four-part layout as the licence groups: type, registration,
	 * registration date and expiry.
	 */
	@SerializedName("isotype")
	private String		ISOType;
	@SerializedName("isoregistration")
	private String		ISORegistration;
	@SerializedName("isoregistrationDate")
	private Timestamp	ISORegistrationDate;
	@SerializedName("isoregistrationExpire")
	private Timestamp	ISORegistrationExpire;
	/**
	 * All four insurance fields are Strings, including the expiry.
	 */
	@SerializedName("insuranceType")
	private String		insuranceType;
	@SerializedName("insuranceCompany")
	private String		insuranceCompany;
	@SerializedName("insurancePolicy")
	private String		insurancePolicy;
	/**
	 * Unlike the licence and ISO expiries, this expiry is a String. Whatever text the JSON carries
	 * is kept as it is, and any date comparison has to parse it first.
	 */
	@SerializedName("insuranceExpire")
	private String		insuranceExpire;
	@SerializedName("registeredCity")
	private String		registeredCity;
	@SerializedName("headCity")
	private String		headCity;
	@SerializedName("fax")
	private String		fax;
	/**
	 * This is the only field of type java.sql.Date; the other date fields are Timestamps. Code
	 * that handles every date in the record therefore deals with two types, both of which extend
	 * java.util.Date.
	 */
	@SerializedName("tbkexperience")
	private Date		TBKExperience;
	/**
	 * The counters are boxed Integers, so null, meaning the key was absent or the value never set,
	 * is distinct from 0. Unboxing a null, for example with int n = getTBKFreightsPosted(), throws
	 * NullPointerException.
	 */
	@SerializedName("tbkfreightsPosted")
	private Integer		TBKFreightsPosted;
	@SerializedName("tbkfreightsViewed")
	private Integer		TBKFreightsViewed;
	@SerializedName("note")
	private String		note;
	@SerializedName("pec")
	private String		pec;
	@SerializedName("sdicode")
	private String		SDICode;
	@SerializedName("facebook")
	private String		facebook;
	@SerializedName("linkedin")
	private String		linkedin;
	@SerializedName("instagram")
	private String		instagram;
	/**
	 * The like and unlike counts are boxed Integers as well, so the same null rule applies.
	 */
	@SerializedName("like")
	private Integer		like;
	@SerializedName("unlike")
	private Integer		unlike;
	@SerializedName("payment")
	private String		payment;
	/**
	 * A Boolean wrapper has three states: true, false, and null when the JSON lacks the key or the
	 * constructor was given null.
	 */
	@SerializedName("isReferenced")
	private Boolean		isReferenced;
	
	/**
	 * Copies each argument into the field of the same name, with no checks, copies or defaults.
	 * The parameters follow the order of the field declarations. Most neighbouring parameters are
	 * Strings, so two arguments passed in swapped positions still compile and are stored under
	 * each other's JSON keys. When adding a field, put its parameter and its assignment at the
	 * position that matches its declaration. Gson does not use this constructor when it builds
	 * instances from JSON.
	 */
	public Company(
			long companyId,
			String companyName,
			String companyType,
			String registeredAddress,
			String registeredZipcode,
			String registeredDistrict,
			String registeredNation,
			String headAddress,
			String headZipcode,
			String headDistrict,
			String headNation,
			String tel1,
			String tel2,
			String email,
			String web,
			String vatcode,
			String taxcode,
			String CIIAADistrict,
			String CIIAARegistration,
			Timestamp CIIAARegistrationDate,
			Timestamp CIIAAStartDate,
			String READistrict,
			String REARegistration,
			String registerType,
			String registerDistrict,
			String registerRegistration,
			Timestamp registerRegistrationDate,
			String licenceNationalType,
			String licenceNationalRegistration,
			Timestamp licenceNationalRegistrationDate,
			Timestamp licenceNationalRegistrationExipre,
			String licenceInternationalType,
			String licenceInternationalRegistration,
			Timestamp licenceInternationalRegistrationDate,
			Timestamp licenceInternationalRegistrationExpire,
			String ISOType,
			String ISORegistration,
			Timestamp ISORegistrationDate,
			Timestamp ISORegistrationExpire,
			String insuranceType,
			String insuranceCompany,
			String insurancePolicy,
			String insuranceExpire,
			String registeredCity,
			String headCity,
			String fax,
			Date TBKExperience,
			Integer TBKFreightsPosted,
			Integer TBKFreightsViewed,
			String note,
			String pec,
			String SDICode,
			String facebook,
			String linkedin,
			String instagram,
			Integer like,
			Integer unlike,
			String payment,
			Boolean isReferenced
	)
	{
		// Every parameter shadows its field, so the this. prefix is what reaches the field.
		// Without it, the line would assign the parameter to itself and leave the field at its
		// default.
		this.companyId = companyId;
		this.companyName = companyName;
		this.companyType = companyType;
		this.registeredAddress = registeredAddress;
		this.registeredZipcode = registeredZipcode;
		this.registeredDistrict = registeredDistrict;
		this.registeredNation = registeredNation;
		this.headAddress = headAddress;
		this.headZipcode = headZipcode;
		this.headDistrict = headDistrict;
		this.headNation = headNation;
		this.tel1 = tel1;
		this.tel2 = tel2;
		this.email = email;
		this.web = web;
		this.vatcode = vatcode;
		this.taxcode = taxcode;
		this.CIIAADistrict = CIIAADistrict;
		this.CIIAARegistration = CIIAARegistration;
		this.CIIAARegistrationDate = CIIAARegistrationDate;
		this.CIIAAStartDate = CIIAAStartDate;
		this.READistrict = READistrict;
		this.REARegistration = REARegistration;
		this.registerType = registerType;
		this.registerDistrict = registerDistrict;
		this.registerRegistration = registerRegistration;
		this.registerRegistrationDate = registerRegistrationDate;
		this.licenceNationalType = licenceNationalType;
		this.licenceNationalRegistration = licenceNationalRegistration;
		this.licenceNationalRegistrationDate = licenceNationalRegistrationDate;
		this.licenceNationalRegistrationExipre = licenceNationalRegistrationExipre;
		this.licenceInternationalType = licenceInternationalType;
		this.licenceInternationalRegistration = licenceInternationalRegistration;
		this.licenceInternationalRegistrationDate = licenceInternationalRegistrationDate;
		this.licenceInternationalRegistrationExpire = licenceInternationalRegistrationExpire;
		this.ISOType = ISOType;
		this.ISORegistration = ISORegistration;
		this.ISORegistrationDate = ISORegistrationDate;
		this.ISORegistrationExpire = ISORegistrationExpire;
		this.insuranceType = insuranceType;
		this.insuranceCompany = insuranceCompany;
		this.insurancePolicy = insurancePolicy;
		this.insuranceExpire = insuranceExpire;
		this.registeredCity = registeredCity;
		this.headCity = headCity;
		this.fax = fax;
		this.TBKExperience = TBKExperience;
		this.TBKFreightsPosted = TBKFreightsPosted;
		this.TBKFreightsViewed = TBKFreightsViewed;
		this.note = note;
		this.pec = pec;
		this.SDICode = SDICode;
		this.facebook = facebook;
		this.linkedin = linkedin;
		this.instagram = instagram;
		this.like = like;
		this.unlike = unlike;
		this.payment = payment;
		this.isReferenced = isReferenced;
	}
	
	/**
	 * Each getter returns the stored reference as it is, with no defaulting, so a field that was
	 * never set comes back as null.
	 */
	public final String getCIIAADistrict()
	{
		return CIIAADistrict;
	}
	
	public final String getCIIAARegistration()
	{
		return CIIAARegistration;
	}
	
	/**
	 * Returns the same mutable Timestamp object the record holds. Changing it through the returned
	 * reference changes this record.
	 */
	public final Timestamp getCIIAARegistrationDate()
	{
		return CIIAARegistrationDate;
	}
	
	public final Timestamp getCIIAAStartDate()
	{
		return CIIAAStartDate;
	}
	
	/**
	 * Returns 0 for a record built by Gson from JSON with no companyId key.
	 */
	public final long getCompanyId()
	{
		return companyId;
	}
	
	public final String getCompanyName()
	{
		return companyName;
	}
	
	public final String getCompanyType()
	{
		return companyType;
	}
	
	public final String getEmail()
	{
		return email;
	}
	
	public final String getFacebook()
	{
		return facebook;
	}
	
	public final String getFax()
	{
		return fax;
	}
	
	public final String getHeadAddress()
	{
		return headAddress;
	}
	
	public final String getHeadCity()
	{
		return headCity;
	}
	
	public final String getHeadDistrict()
	{
		return headDistrict;
	}
	
	public final String getHeadNation()
	{
		return headNation;
	}
	
	public final String getHeadZipcode()
	{
		return headZipcode;
	}
	
	public final String getISORegistration()
	{
		return ISORegistration;
	}
	
	public final Timestamp getISORegistrationDate()
	{
		return ISORegistrationDate;
	}
	
	public final Timestamp getISORegistrationExpire()
	{
		return ISORegistrationExpire;
	}
	
	public final String getISOType()
	{
		return ISOType;
	}
	
	public final String getInstagram()
	{
		return instagram;
	}
	
	public final String getInsuranceCompany()
	{
		return insuranceCompany;
	}
	
	public final String getInsuranceExpire()
	{
		return insuranceExpire;
	}
	
	public final String getInsurancePolicy()
	{
		return insurancePolicy;
	}
	
	public final String getInsuranceType()
	{
		return insuranceType;
	}
	
	public final String getLicenceInternationalRegistration()
	{
		return licenceInternationalRegistration;
	}
	
	public final Timestamp getLicenceInternationalRegistrationDate()
	{
		return licenceInternationalRegistrationDate;
	}
	
	public final Timestamp getLicenceInternationalRegistrationExpire()
	{
		return licenceInternationalRegistrationExpire;
	}
	
	public final String getLicenceInternationalType()
	{
		return licenceInternationalType;
	}
	
	public final String getLicenceNationalRegistration()
	{
		return licenceNationalRegistration;
	}
	
	public final Timestamp getLicenceNationalRegistrationDate()
	{
		return licenceNationalRegistrationDate;
	}
	
	public final Timestamp getLicenceNationalRegistrationExipre()
	{
		return licenceNationalRegistrationExipre;
	}
	
	public final String getLicenceNationalType()
	{
		return licenceNationalType;
	}
	
	/**
	 * May return null, so callers that need an int must check for null before unboxing.
	 */
	public final Integer getLike()
	{
		return like;
	}
	
	public final String getLinkedin()
	{
		return linkedin;
	}
	
	public final String getNote()
	{
		return note;
	}
	
	public final String getPayment()
	{
		return payment;
	}
	
	public final String getPec()
	{
		return pec;
	}
	
	public final String getREADistrict()
	{
		return READistrict;
	}
	
	public final String getREARegistration()
	{
		return REARegistration;
	}
	
	public final String getRegisterDistrict()
	{
		return registerDistrict;
	}
	
	public final String getRegisterRegistration()
	{
		return registerRegistration;
	}
	
	public final Timestamp getRegisterRegistrationDate()
	{
		return registerRegistrationDate;
	}
	
	public final String getRegisterType()
	{
		return registerType;
	}
	
	public final String getRegisteredAddress()
	{
		return registeredAddress;
	}
	
	public final String getRegisteredCity()
	{
		return registeredCity;
	}
	
	public final String getRegisteredDistrict()
	{
		return registeredDistrict;
	}
	
	public final String getRegisteredNation()
	{
		return registeredNation;
	}
	
	public final String getRegisteredZipcode()
	{
		return registeredZipcode;
	}
	
	public final String getSDICode()
	{
		return SDICode;
	}
	
	/**
	 * Returns the java.sql.Date object itself, which is mutable like the Timestamps, so changes
	 * made through it reach this record.
	 */
	public final Date getTBKExperience()
	{
		return TBKExperience;
	}
	
	public final Integer getTBKFreightsPosted()
	{
		return TBKFreightsPosted;
	}
	
	public final Integer getTBKFreightsViewed()
	{
		return TBKFreightsViewed;
	}
	
	public final String getTaxcode()
	{
		return taxcode;
	}
	
	public final String getTel1()
	{
		return tel1;
	}
	
	public final String getTel2()
	{
		return tel2;
	}
	
	public final Integer getUnlike()
	{
		return unlike;
	}
	
	public final String getVatcode()
	{
		return vatcode;
	}
	
	public final String getWeb()
	{
		return web;
	}
	
	/**
	 * Uses the is prefix but returns the Boolean wrapper. A test such as if
	 * (company.isReferenced()) throws NullPointerException when the value is null.
	 */
	public final Boolean isReferenced()
	{
		return isReferenced;
	}
	
	/**
	 * Each setter replaces one field with the argument as given, null included, and never touches
	 * another field. None of them trims, validates or copies its argument.
	 */
	public final void setCIIAADistrict(String CIIAADistrict)
	{
		this.CIIAADistrict = CIIAADistrict;
	}
	
	public final void setCIIAARegistration(String CIIAARegistration)
	{
		this.CIIAARegistration = CIIAARegistration;
	}
	
	public final void setCIIAARegistrationDate(Timestamp CIIAARegistrationDate)
	{
		this.CIIAARegistrationDate = CIIAARegistrationDate;
	}
	
	public final void setCIIAAStartDate(Timestamp CIIAAStartDate)
	{
		this.CIIAAStartDate = CIIAAStartDate;
	}
	
	/**
	 * Nothing keeps companyId unchanged after construction or unique among records. The new value
	 * is stored even when it equals another record's id.
	 */
	public final void setCompanyId(long companyId)
	{
		this.companyId = companyId;
	}
	
	public final void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}
	
	public final void setCompanyType(String companyType)
	{
		this.companyType = companyType;
	}
	
	public final void setEmail(String email)
	{
		this.email = email;
	}
	
	public final void setFacebook(String facebook)
	{
		this.facebook = facebook;
	}
	
	public final void setFax(String fax)
	{
		this.fax = fax;
	}
	
	public final void setHeadAddress(String headAddress)
	{
		this.headAddress = headAddress;
	}
	
	public final void setHeadCity(String headCity)
	{
		this.headCity = headCity;
	}
	
	public final void setHeadDistrict(String headDistrict)
	{
		this.headDistrict = headDistrict;
	}
	
	public final void setHeadNation(String headNation)
	{
		this.headNation = headNation;
	}
	
	public final void setHeadZipcode(String headZipcode)
	{
		this.headZipcode = headZipcode;
	}
	
	public final void setISORegistration(String ISORegistration)
	{
		this.ISORegistration = ISORegistration;
	}
	
	public final void setISORegistrationDate(Timestamp ISORegistrationDate)
	{
		this.ISORegistrationDate = ISORegistrationDate;
	}
	
	public final void setISORegistrationExpire(Timestamp ISORegistrationExpire)
	{
		this.ISORegistrationExpire = ISORegistrationExpire;
	}
	
	public final void setISOType(String ISOType)
	{
		this.ISOType = ISOType;
	}
	
	public final void setInstagram(String instagram)
	{
		this.instagram = instagram;
	}
	
	public final void setInsuranceCompany(String insuranceCompany)
	{
		this.insuranceCompany = insuranceCompany;
	}
	
	/**
	 * Takes any text, since the expiry is not parsed. An unreadable date is stored without
	 * complaint.
	 */
	public final void setInsuranceExpire(String insuranceExpire)
	{
		this.insuranceExpire = insuranceExpire;
	}
	
	public final void setInsurancePolicy(String insurancePolicy)
	{
		this.insurancePolicy = insurancePolicy;
	}
	
	public final void setInsuranceType(String insuranceType)
	{
		this.insuranceType = insuranceType;
	}
	
	public final void setLicenceInternationalRegistration(String licenceInternationalRegistration)
	{
		this.licenceInternationalRegistration = licenceInternationalRegistration;
	}
	
	public final void setLicenceInternationalRegistrationDate(Timestamp licenceInternationalRegistrationDate)
	{
		this.licenceInternationalRegistrationDate = licenceInternationalRegistrationDate;
	}
	
	public final void setLicenceInternationalRegistrationExpire(Timestamp licenceInternationalRegistrationExpire)
	{
		this.licenceInternationalRegistrationExpire = licenceInternationalRegistrationExpire;
	}
	
	public final void setLicenceInternationalType(String licenceInternationalType)
	{
		this.licenceInternationalType = licenceInternationalType;
	}
	
	public final void setLicenceNationalRegistration(String licenceNationalRegistration)
	{
		this.licenceNationalRegistration = licenceNationalRegistration;
	}
	
	public final void setLicenceNationalRegistrationDate(Timestamp licenceNationalRegistrationDate)
	{
		this.licenceNationalRegistrationDate = licenceNationalRegistrationDate;
	}
	
	public final void setLicenceNationalRegistrationExipre(Timestamp licenceNationalRegistrationExipre)
	{
		this.licenceNationalRegistrationExipre = licenceNationalRegistrationExipre;
	}
	
	public final void setLicenceNationalType(String licenceNationalType)
	{
		this.licenceNationalType = licenceNationalType;
	}
	
	/**
	 * Overwrites the count instead of adding to it. Incrementing means get, add one, then set;
	 * with no synchronization, two threads doing this at once can lose an update, and a null count
	 * fails on unboxing.
	 */
	public final void setLike(Integer like)
	{
		this.like = like;
	}
	
	public final void setLinkedin(String linkedin)
	{
		this.linkedin = linkedin;
	}
	
	public final void setNote(String note)
	{
		this.note = note;
	}
	
	public final void setPayment(String payment)
	{
		this.payment = payment;
	}
	
	public final void setPec(String pec)
	{
		this.pec = pec;
	}
	
	public final void setREADistrict(String READistrict)
	{
		this.READistrict = READistrict;
	}
	
	public final void setREARegistration(String REARegistration)
	{
		this.REARegistration = REARegistration;
	}
	
	/**
	 * Pairs with isReferenced() under the property name Referenced, not isReferenced. Code that
	 * derives setter names from the field name would look for setIsReferenced and not find it.
	 */
	public final void setReferenced(Boolean isReferenced)
	{
		this.isReferenced = isReferenced;
	}
	
	public final void setRegisterDistrict(String registerDistrict)
	{
		this.registerDistrict = registerDistrict;
	}
	
	public final void setRegisterRegistration(String registerRegistration)
	{
		this.registerRegistration = registerRegistration;
	}
	
	public final void setRegisterRegistrationDate(Timestamp registerRegistrationDate)
	{
		this.registerRegistrationDate = registerRegistrationDate;
	}
	
	public final void setRegisterType(String registerType)
	{
		this.registerType = registerType;
	}
	
	public final void setRegisteredAddress(String registeredAddress)
	{
		this.registeredAddress = registeredAddress;
	}
	
	public final void setRegisteredCity(String registeredCity)
	{
		this.registeredCity = registeredCity;
	}
	
	public final void setRegisteredDistrict(String registeredDistrict)
	{
		this.registeredDistrict = registeredDistrict;
	}
	
	public final void setRegisteredNation(String registeredNation)
	{
		this.registeredNation = registeredNation;
	}
	
	public final void setRegisteredZipcode(String registeredZipcode)
	{
		this.registeredZipcode = registeredZipcode;
	}
	
	/**
	 * The parameter sDICode differs from the field SDICode only in case, so the bare name on the
	 * next line refers to the field. The three TBK setters below rely on the same difference
	 * instead of using this.
	 */
	public final void setSDICode(String sDICode)
	{
		SDICode = sDICode;
	}
	
	public final void setTBKExperience(Date tBKExperience)
	{
		TBKExperience = tBKExperience;
	}
	
	public final void setTBKFreightsPosted(Integer tBKFreightsPosted)
	{
		TBKFreightsPosted = tBKFreightsPosted;
	}
	
	public final void setTBKFreightsViewed(Integer tBKFreightsViewed)
	{
		TBKFreightsViewed = tBKFreightsViewed;
	}
	
	public final void setTaxcode(String taxcode)
	{
		this.taxcode = taxcode;
	}
	
	public final void setTel1(String tel1)
	{
		this.tel1 = tel1;
	}
	
	public final void setTel2(String tel2)
	{
		this.tel2 = tel2;
	}
	
	/**
	 * Like setLike, this replaces the count rather than adjusting it, and it accepts null.
	 */
	public final void setUnlike(Integer unlike)
	{
		this.unlike = unlike;
	}
	
	public final void setVatcode(String vatcode)
	{
		this.vatcode = vatcode;
	}
	
	/**
	 * The web address is stored as plain text and never parsed, so a relative, empty or malformed
	 * address is kept as given.
	 */
	public final void setWeb(String web)
	{
		this.web = web;
	}
	
}
