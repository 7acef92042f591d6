/*
 * Calls two Instagram endpoints with the signed-in user's session cookie and turns the JSON
 * replies into User lists. getUserList reads the story tray and searchUser runs a name search.
 * Both send the same headers, send the request with getResponseCode, read the body through
 * buildResultString and then parse it. Each call replaces the shared static userList and returns
 * it. Each call also blocks its thread until the whole reply is read.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.net.Uri;

import com.dream.allvideodownload.statussaver.activity.MainActivity;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstaUtility {
    /**
     * Holds the result of the latest getUserList or searchUser call. Each call assigns a new list
     * rather than clearing the old one, so a list handed out earlier keeps its contents.
     */
    public static List<User> userList;

    public static List<User> getUserList() {
        URL url = null;
        try {
            url = new URL("https://i.instagram.com/api/v1/feed/reels_tray/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            connection.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        // Because the request names gzip and deflate itself, the body may arrive compressed, and
        // buildResultString undoes that.
        connection.setRequestProperty("accept-encoding", "gzip, deflate");
        connection.setRequestProperty("x-ig-capabilities", "3w==");
        connection.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Referer", "https://www.instagram.com/");
        connection.setRequestProperty("authority", "i.instagram.com/");
        // The header reads ds_user_id=<stored id>; sessionid=<stored session>; and both values are
        // read from SharePrefs on every call, so a new login takes effect on the next request.
        connection.setRequestProperty("Cookie", "ds_user_id=" + SharePrefs.getInstance(MainActivity.activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(MainActivity.activity).getString(SharePrefs.SESSIONID) + ";");
        try {
            // Sends the request and ignores the status code. An error status still goes on to the
            // body read, where getInputStream throws for codes of 400 and above, and the catch
            // below then returns an empty list.
            connection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String resultString;
        try {
            resultString = buildResultString(connection);
        } catch (Exception e) {
            e.printStackTrace();
            // nothing could be read: hand back an empty list
            userList = new ArrayList();
            return userList;
        }
        try {
            System.out.println("Tomas_result" + resultString);
        } catch (Exception ignored) {
        }
        // A fresh list is assigned before parsing, so a failed parse returns an empty list rather
        // than the previous result.
        userList = new ArrayList();
        try {
            // Expects {"tray":[{"user":{...},"latest_reel_media":...}]}. The id, names and picture
            // come from the nested user object, while the timestamp comes from the tray entry
            // itself.
            JSONArray jsonArray = new JSONObject(resultString).getJSONArray("tray");
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("user");
                System.out.println("Tomas_get_userList" + jsonObject.get("username").toString());
                // A numeric pk becomes its decimal text here, so 12345 turns into "12345".
                userList.add(new User(jsonObject.get("pk").toString(), jsonObject.get("username").toString(), jsonObject.get("full_name").toString(), jsonObject.get("profile_pic_url").toString(), TimestampHelper.convertToReadableTime(jsonArray.getJSONObject(i).getString("latest_reel_media"))));
                i++;
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return userList;
    }

    /**
     * Reads the whole body into one string, dropping line breaks. It unwraps gzip or deflate when
     * the server reports that encoding, the two the requests advertise.
     */
    public static String buildResultString(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
        // A null or unrecognised encoding keeps the plain reader made above.
        if ("gzip".equals(httpURLConnection.getContentEncoding())) {
            bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(httpURLConnection.getInputStream())));
        } else if ("deflate".equals(httpURLConnection.getContentEncoding())) {
            bufferedReader = new BufferedReader(new InputStreamReader(new InflaterInputStream(httpURLConnection.getInputStream())));
        }
        StringBuilder sb = new StringBuilder();
        // readLine strips line terminators, so the lines are joined without them, and JSON treats
        // those terminators only as whitespace between tokens.
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                bufferedReader.close();
                return sb.toString();
            }
            sb.append(readLine);
        }
    }

    public static List<User> searchUser(String query) {
        // Uri.encode escapes the query, so "john doe" is sent as q=john%20doe.
        String urlString = "https://i.instagram.com/api/v1/users/search?q=" + Uri.encode(query);
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection httpUrlconnection = null;
        try {
            httpUrlconnection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            httpUrlconnection.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        httpUrlconnection.setRequestProperty("accept-encoding", "gzip, deflate");
        httpUrlconnection.setRequestProperty("x-ig-capabilities", "3w==");
        httpUrlconnection.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        httpUrlconnection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        httpUrlconnection.setRequestProperty("Accept", "*/*");
        httpUrlconnection.setRequestProperty("Referer", "https://www.instagram.com/");
        httpUrlconnection.setRequestProperty("authority", "i.instagram.com/");
        httpUrlconnection.setRequestProperty("Cookie", "ds_user_id=" + SharePrefs.getInstance(MainActivity.activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(MainActivity.activity).getString(SharePrefs.SESSIONID) + ";");
        try {
            httpUrlconnection.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when the read fails. Parsing null then throws inside the try below, so the
        // method returns an empty list.
        String resultString = null;
        try {
            resultString = buildResultString(httpUrlconnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userList = new ArrayList();
        try {
            // Expects {"users":[...]} and fills each User through the four-argument constructor,
            // which takes no timestamp. A missing pk, username, full_name or profile_pic_url ends
            // the loop but keeps the users already added.
            JSONArray jsonArray = new JSONObject(resultString).getJSONArray("users");
            for (int i = 0; i < jsonArray.length(); i++) {
                String pk = jsonArray.getJSONObject(i).getString("pk");
                String username = jsonArray.getJSONObject(i).getString("username");
                String fullName = jsonArray.getJSONObject(i).getString("full_name");
                // These reads discard their values; a missing key is passed over, not thrown.
                jsonArray.getJSONObject(i).optBoolean("is_private");
                String profilePicUrl = jsonArray.getJSONObject(i).getString("profile_pic_url");
                jsonArray.getJSONObject(i).optJSONObject("friendship_status");
                userList.add(new User(pk, username, fullName, profilePicUrl));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return userList;
    }
}
