package com.dornetec.android.chs.model;

/**
 * The answer to UpdateUserDetail: Error 0 means the update failed; AvatarUrl is the stored avatar.
 */
public class LodgerUpdateUserResponse {

    private int Error;
    private String AvatarUrl;

    public int getError() {
        return Error;
    }

    public void setError(int Error) {
        this.Error = Error;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }
}
