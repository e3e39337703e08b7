// Stand-in for Firebase's instance id result (a service that can't be had here).
package com.google.firebase.iid;

public class InstanceIdResult
{
    private final String token;

    InstanceIdResult(String token)
    {
        this.token = token;
    }

    /** The messaging token. */
    public String getToken()
    {
        return token;
    }
}
