// Stand-in for Firebase's instance id service (a service that can't be had here): the token is
// made on this device, once a process, and handed out as a completed task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId
{
    private static FirebaseInstanceId instance;

    private final InstanceIdResult result = new InstanceIdResult(UUID.randomUUID().toString());

    public static FirebaseInstanceId getInstance()
    {
        if (instance == null)
        {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId()
    {
        return Tasks.forResult(result);
    }
}
