/*
 * Declares the Retrofit HTTP endpoints for profile, company, offer, freight search and call-pin
 * requests. Retrofit turns each method into a Call, which is sent only when it is executed or
 * enqueued. Every method takes the Authorization header and the X-TBK-Client-Version header as its
 * first two arguments, and each also sends fixed Accept, Content-Type and User-Agent headers.
 * Paths carry no leading slash, so they resolve under the base URL of whichever Retrofit instance
 * creates the service. Replies are decoded into the return types by that instance's converter.
 */
package api.auth;

import it.openprojects.ralrinix.data.offers.EditFreight;
import it.openprojects.ralrinix.data.offers.OfferStatus;
import it.ralrinix.tbk.Page;
import it.ralrinix.tbk.call.CallPin;
import it.ralrinix.tbk.company.Company;
import it.ralrinix.tbk.freight.Freight;
import it.ralrinix.tbk.freight.FreightDetail;
import it.ralrinix.tbk.freight.SearchDirectionList;
import it.ralrinix.tbk.freight.SearchPatch;
import it.ralrinix.tbk.freight.SearchResult;
import it.ralrinix.tbk.freight.resultAccord;
import it.ralrinix.tbk.offers.Offer;
import it.ralrinix.tbk.offers.ResultCostPush;
import it.ralrinix.tbk.offers.ResultEditOffer;
import it.ralrinix.tbk.offers.ResultSetPush;
import it.ralrinix.tbk.profile.Contact;
import it.ralrinix.tbk.profile.Counters;
import it.ralrinix.tbk.profile.Features;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TbkService {
    /**
     * Fetches the profile features. Retrofit leaves a header with a null value out of the request
     * instead of sending it empty.
     */
    @GET("v1/profile/features")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Features> profileFeatures(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);

    /**
     * Fetches the profile counters. The reply is decoded into Counters.
     */
    @GET("v1/profile/counters")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Counters> profileCounters(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);

    /**
     * Returns the company of the authenticated profile, decoded into the same Company type that
     * getCompanyById returns.
     */
    @GET("v1/profile/company")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Company> getOwnCompany(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);

    /**
     * Returns the profile contacts; the reply body is decoded into a List of Contact.
     */
    @GET("v1/profile/contacts")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<List<Contact>> profileContacts(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);

    /**
     * Fetches any company by id. companyId fills the {companyId} path segment, and Retrofit
     * rejects a null path value with an IllegalArgumentException when the request is created.
     */
    @GET("v1/companies/{companyId}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Company> getCompanyById(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("companyId") Long companyId);


    /**
     * Publishes an offer by PUT to the collection path. The converter serializes the EditFreight
     * body, and Retrofit rejects a null body.
     */
    @PUT("v1/offers")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<ResultEditOffer> publishOffer(            @Header("Authorization") String authorization,
                                                @Header("X-TBK-Client-Version") String clientVersionHeader,
                                                @Body EditFreight body
    );

    /**
     * Changes the status of an offer. The same OfferStatus type is sent as the body and decoded
     * from the reply.
     */
    @PATCH("v1/offers/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<OfferStatus> setOfferStatus(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Integer id,
            @Body OfferStatus body);

    /**
     * Deletes the offer at v1/offers/{id}. The result uses the same ResultEditOffer type that
     * publishOffer returns.
     */
    @DELETE("v1/offers/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<ResultEditOffer> deleteOffer(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Integer id);

    @PATCH("v1/freights/searchesDirection/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<SearchPatch> patchSearchDirection(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Long id
    );


    /**
     * Requests a CallPin for the object given by objectId and objectType, both sent as query
     * parameters. A null value leaves its parameter out of the URL.
     */
    @GET("v1/calls/pin")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<CallPin> tChiamalo(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Query("objectId") Long objectId,
            @Query("objectType") String objectType);

    /**
     * Reads the results for one saved direction search, using the same Long id as
     * patchSearchDirection.
     */
    @GET("v1/freights/searchesDirection/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<SearchResult> getSearchResult(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Long id
    );

    /**
     * Lists the saved direction searches; the reply is decoded into a List of SearchDirectionList.
     */
    @GET("v1/freights/searchesDirection")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<List<SearchDirectionList>> searchesByDirection(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);

    /**
     * Fetches full details for one freight by its Integer id.
     */
    @GET("v1/freights/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<FreightDetail> freightDetail(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Integer id);

    /**
     * Pages through freights filtered by pickup and delivery place, weight and pickup date. Query
     * parameters are added in declaration order and null ones are dropped. For example, size 20,
     * page 0 and pickupNation "IT", with every other filter null, yields
     * v1/freights/bydirection?size=20&page=0&pickupNation=IT.
     */
    @GET("v1/freights/bydirection")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Page<Freight>> freightsByDirection(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Query("size") Integer size,
            @Query("page") Integer page,
            @Query("pickupNation") String pickupNation,
            @Query("pickupArea") String pickupArea,
            @Query("pickupRegion") String pickupRegion,
            @Query("pickupDistrict") String pickupDistrict,
            @Query("deliveryNation") String deliveryNation,
            @Query("deliveryArea") String deliveryArea,
            @Query("deliveryRegion") String deliveryRegion,
            @Query("deliveryDistrict") String deliveryDistrict,
            @Query("weight") Integer weight,
            @Query("pickupDate") Integer pickupDate
    );


    /**
     * Marks a freight as accorded by PUT. idFreight goes in a query parameter, not in the path or
     * a body.
     */
    @PUT("v1/freights/accorded")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<resultAccord> putAccord(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Query("idFreight") Long idFreight);



    /**
     * Pages through offers with optional search, status and pickupDate filters, dropping any that
     * are null. Here pickupDate is sent as a String, while freightsByDirection takes it as an
     * Integer.
     */
    @GET("v1/offers")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Page<Offer>> getOffers(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Query("size") Integer size,
            @Query("page") Integer page,
            @Query("search") String search,
            @Query("status") String status,
            @Query("pickupDate") String pickupDate
    );

    /**
     * Fetches one offer by a Long id, from the same v1/offers/{id} path that setOfferStatus and
     * deleteOffer address with an Integer id.
     */
    @GET("v1/offers/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<Offer> getOffer(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Long id
    );


    /**
     * Sets push for one offer by PUT with no body. The Integer id in the path is also the key
     * getOfferPushCost uses.
     */
    @PUT("v1/offers/push/set/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<ResultSetPush> setOfferPush(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Integer id
    );

    /**
     * Reads the push cost for one offer, keyed by the same Integer id used by setOfferPush.
     */
    @GET("v1/offers/push/cost/{id}")
    @Headers({
            "Accept: application/json; charset=UTF-8",
            "Content-Type: application/json; charset=UTF-8",
            "User-Agent: Retrofit-Tbk-Android-App",
    })
    Call<ResultCostPush> getOfferPushCost(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader,
            @Path("id") Integer id
    );

}
