/*
 * Turns a route URL into a SchemeEntity that holds an id string and an integer type, then starts
 * the screen that matches that type. handleRouteUrl calls genenateSchemeModel, which sorts the URL
 * by its scheme. voice URLs go straight to loadEntity. http or https URLs on declareHost are first
 * rewritten to the voice scheme. Other web URLs become type 106, and anything else becomes type
 * 100. loadEntity picks the type from the first one or two path segments, and handleRouteUrl
 * switches on it to build and start an Intent.
 */
package com.welmerel.voice.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welmerel.voice.model.entity.SchemeEntity;
import com.welmerel.voice.ui.main.commentdetails.CommentDetailsActivity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsActivity;
import com.welmerel.voice.ui.mine.message.detail.MessageDetailActivity;
import com.welmerel.voice.ui.mine.message.system.SystemMessageActivity;
import com.welmerel.voice.ui.mine.person.NewPersonActivity;
import com.welmerel.voice.ui.web.NewWebViewActivity;

public class SchemeHandler{

    /**
     * Created on the first getInstance call. The constructor is public too, but the class holds
     * only constant strings, so any instance routes the same way.
     */
    private static SchemeHandler instance = null;
    /**
     * Path segment constants, compared with case-sensitive String.equals. userPath, messagePath,
     * voicePath and commentPath are matched against the first segment; the message sub-kinds are
     * matched against the second.
     */
    final String userPath = "users";
    final String messagePath = "messages";
    final String messageDetailVote = "vote";
    final String messageDetailComment = "comment";
    final String messageSystem = "system";
    final String messageLike = "like";
    final String voicePath = "voices";
    final String commentPath = "comments";

    /**
     * Only an http or https URL whose host equals this string exactly is rerouted into the app.
     * Any other host opens as type 106.
     */
    final String declareHost = "app.voice.example";

    /**
     * Tests for null, then tests again while holding the class lock before creating the shared
     * instance, so the lock is taken only while no instance exists yet.
     */
    public static SchemeHandler getInstance() {
        if (instance== null) {
            synchronized (SchemeHandler.class) {
                if (instance == null) {
                    instance = new SchemeHandler();
                }
            }
        }
        return instance;
    }

    public SchemeHandler(){

    }

    private SchemeEntity loadEntity(String url) {
        Uri uri = null;
        try{
            // Any exception from parsing is swallowed and leaves uri null, so the method falls
            // through to type 100.
            uri = Uri.parse(url);
        }catch (Exception e){

        }

        if (uri != null) {
            String urlHost = uri.getHost();
            String urlPath = uri.getPath();
            String urlScheme = uri.getScheme();
            String firstPathComponent = null;
            String sencondPathComponent = null;
            String thirdPathComponent = null;

            // String.split drops trailing empty strings, so "/messages/" yields only ["",
            // "messages"] and no second segment.
            if (urlPath != null && !urlPath.isEmpty()&&!urlPath.equals("/")) {
                String[] urlComponent = urlPath.split("/");
                // Index 0 is always the empty string before the leading slash, so the real
                // segments start at index 1, which is why the lengths are tested against 1, 2 and
                // 3.
                if (urlComponent.length > 1) {
                    firstPathComponent = urlComponent[1];
                }

                if (urlComponent.length > 2) {
                    LogUtil.d(urlComponent[2]);
                    sencondPathComponent = urlComponent[2];
                }

                if (urlComponent.length > 3) {
                    thirdPathComponent = urlComponent[3];
                }
            }

            if (firstPathComponent != null) {
                // The id is passed on unchecked: "/users" alone gives SchemeEntity(null, 101), and
                // a non-numeric segment is kept as it is.
                if (firstPathComponent.equals(userPath)) {  // path /users/{user_id}
                    return new SchemeEntity(sencondPathComponent, 101);
                } else if (firstPathComponent.equals(messagePath)) {
                    // Under messages, the second segment selects type 102 to 105. A missing or
                    // unknown second segment leaves this chain without returning and ends in type
                    // 100.
                    if (sencondPathComponent != null) {
                        if (sencondPathComponent.equals(messageDetailVote)) {
                            return new SchemeEntity(null, 102);
                        }else if (sencondPathComponent.equals(messageDetailComment)) {
                            return new SchemeEntity(null, 103);
                        }else if (sencondPathComponent.equals(messageSystem)) {
                            return new SchemeEntity(null, 104);
                        }else if (sencondPathComponent.equals(messageLike)) {
                            return new SchemeEntity(null, 105);
                        }
                    }
                }else if (firstPathComponent.equals(voicePath)) {
                    return new SchemeEntity(sencondPathComponent, 107);
                }else if (firstPathComponent.equals(commentPath)){
                    return new SchemeEntity(sencondPathComponent, 108);
                }
            }
        }
        // Fallback for every URL that no branch above returned for.
        return new SchemeEntity(null, 100);
    }

    private SchemeEntity genenateSchemeModel(String url){
        SchemeEntity schemeEntity;
        Uri uri = null;
        try{
            uri = Uri.parse(url);
        }catch (Exception e){

        }

        if (uri == null) {
            schemeEntity = new SchemeEntity(null, 100);
            return schemeEntity;
        }

        String urlHost = uri.getHost();
        String urlPath = uri.getPath();
        String urlScheme = uri.getScheme();

        if ("voice".equals(urlScheme)) {
            schemeEntity = loadEntity(url);

        } else if("http".equals(urlScheme) || "https".equals(urlScheme)) {
             if (declareHost.equals(urlHost)) {
                 // rewrite the app's own web links to the in-app scheme
                 String tmpUrl = "voice" + url.substring(urlScheme.length());
                 schemeEntity = loadEntity(tmpUrl);
             }else {
                 // For external links the whole original URL is stored as the model id.
                 schemeEntity = new SchemeEntity(url, 106);
             }
        }else {
            schemeEntity = new SchemeEntity(null, 100);
        }

        return schemeEntity;
    }

    /**
     * Starts at most one Activity for url. When fromPush is true, every Intent gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
     */
    public void handleRouteUrl(String url, Context context, boolean fromPush) {
        // Nothing is routed for a null or empty URL, or while AccountUtil reports that the user
        // needs to log in.
        if (url == null || url.isEmpty() || AccountUtil.getInstance().userNeedLogin()) {
            return;
        }
        SchemeEntity schemeEntity = genenateSchemeModel(url);

        Intent intent;
        // There is no default case, so type 100 and any type not listed start nothing.
        switch (schemeEntity.getModelType()) {
            case 100:
                break;
            case 101:
                intent = new Intent(context, NewPersonActivity.class);
                intent.putExtra("userId", schemeEntity.getModelId());
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;

            case 106:
                intent = new Intent(context, NewWebViewActivity.class);
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Passes the caller's original url, not the model id. On this branch they hold the
                // same string.
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;

            case  102:
                intent = new Intent(context, MessageDetailActivity.class);
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Types 102, 103 and 105 share MessageDetailActivity and differ only in the "type"
                // extra: "vote", "comment" or "like".
                intent.putExtra("type", "vote");
                context.startActivity(intent);
                break;

            case  103:
                intent = new Intent(context, MessageDetailActivity.class);
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("type", "comment");
                context.startActivity(intent);
                break;

            case  105:
                intent = new Intent(context, MessageDetailActivity.class);
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("type", "like");
                context.startActivity(intent);
                break;

            case  104:
                intent = new Intent(context, SystemMessageActivity.class);
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;

            case 107:
                LogUtil.d("hello");
                LogUtil.d(schemeEntity.getModelId() + "");
                intent = new Intent(context, VoiceDetailsActivity.class);
                // The voice id from the path is sent under the key "btId".
                intent.putExtra("btId", schemeEntity.getModelId());
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;

            case 108:

                intent = new Intent(context, CommentDetailsActivity.class);
                intent.putExtra("commentId", schemeEntity.getModelId());
                if (fromPush){
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The "fromPush" extra is set to true on this path whatever the fromPush parameter
                // is.
                intent.putExtra("fromPush", true);
                context.startActivity(intent);
                break;
        }

    }
}
