// Stand-in for the OneSignal push SDK's notification payload (obfuscated e1).
package com.onesignal;

public class e1 {
    public String d; // title
    public String e; // message
    public Object f; // additional data
    public String g; // launch URL
}
