package api.auth;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

// The sign-in server's token revocation, at AuthClient's base URL
public interface AuthService {
    @POST("oauth2/revoke")
    Call<Void> tokenRevoke(
            @Header("Authorization") String authorization,
            @Header("X-TBK-Client-Version") String clientVersionHeader);
}
