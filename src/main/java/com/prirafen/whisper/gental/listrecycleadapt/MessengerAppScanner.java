/*
 * Finds which packages from a fixed list of messaging and social apps are installed and reports
 * them as ApkLiteBeans. loadMessengerApps queries the package manager on a new background thread
 * and builds the list in array order. It then posts the finished list to the Handler created in
 * the constructor, so the callback runs on that Handler's thread. Nothing is kept between calls;
 * each call rescans.
 */
package com.prirafen.whisper.gental.listrecycleadapt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.prirafen.whisper.gental.duanxiaoxiinfo.ApkLiteBeans;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * ApkListCallbacks declares no methods; implementing it lets this class name the nested
 * ApkListCallback without qualification.
 */
public class MessengerAppScanner implements ApkListCallbacks {

    /**
     * The package names checked, in this order. Only apps whose package name appears here can be
     * reported, and the result list keeps this order.
     */
    private static final String[] messengerPackages = new String[]{
            "om.google.android.apps.fireball",
            "im.allo",
            "com.google.android.apps.tachyon",
            "om.glidetalk.glideapp",
            "com.android.mms",
            "com.android.email",
            "com.android.sms",
            "com.sec.chaton",
            "com.google.android.gm",
            "com.jb.gosms",
            "com.jb.gosms.aemoji",
            "com.jb.gosmspro.theme.go",
            "com.jb.gosms.plugin.gochat",
            "com.google.android.talk",
            "com.facebook.orca",
            "com.google.android.apps.messaging",
            "com.whatsapp",
            "com.aleskovacic.messenger",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.woow.talk",
            "com.bsb.hike",
            "com.imo.android.imoim",
            "com.kakao.talk",
            "jp.naver.line.android",
            "com.yahoo.mobile.client.android.im",
            "com.nimbuzz",
            "kik.android",
            "com.instanza.baba",
            "com.sgiggle.production",
            "com.icq.mobile.client",
            "ru.mail",
            "org.telegram.messenger.erick",
            "com.bbm",
            "com.skype.raider",
            "com.viber.voip",
            "com.tencent.mm",
            "com.igg.android.linkmessenger",
            "com.calea.echo",
            "org.thoughtcrime.securesms",
            "com.truecaller.messenger",
            "ironroad.vms",
            "org.telegram.plus",
            "com.xiaomi.channel",
            "org.kontalk",
            "com.gmessenger.gmessenger",
            "com.invi.android",
            "org.getgemsmessenger.app",
            "com.halici.pyramid",
            "com.smartvia.match_chn",
            "ms.blabber.messenger",
            "de.shapeservices.impluslite",
            "com.clipdis.clipdisformessenger",
            "com.vapc.squre",
            "com.upwork.android",
            "dev.de.dpag.simsme",
            "com.path.paperboy",
            "im.fsn.messenger",
            "com.ansa.messenger",
            "com.reelmessenger",
            "com.turkcell.bip",
            "kr.co.tictocplus",
            "com.learnanything.classmessenger",
            "com.keechat.client",
            "com.appredeem.smugchat",
            "ch.threema.app",
            "com.invi.messenger",
            "com.viettel.mocha.app",
            "com.vipole.client",
            "com.zohib.android",
            "org.apache.android.xmpp",
            "com.me.xapp.product.xface",
            "com.hipchat",
            "com.getflow.chat",
            "com.fourtalk.im",
            "com.abewy.android.apps.klyph.messenger",
            "com.liquable.nemo",
            "sg.bigo",
            "lifeisbetteron.com",
            "com.jott.android.jottmessenger",
            "com.unearby.sayhi",
            "com.myyearbook.m",
            "com.jnj.mocospace.android",
            "net.lovoo.android",
            "com.badoo.mobile",
            "com.voyager.babble",
            "im.dasher",
            "com.gowiper.android",
            "com.moez.QKSMS",
            "com.hejjo.app",
            "com.omtech.uandme",
            "com.cyberlink.U",
            "ru.st1ng.vk",
            "com.chikka.gero",
            "com.textmeinc.textme",
            "free.text.sms",
            "com.mplusapp",
            "com.palringo.android",
            "co.inbox.messenger",
            "com.glidetalk.glideapp",
            "com.rounds.android",
            "com.catfiz",
            "air.com.bilye.b_messenger_lite",
            "com.voxofon",
            "com.oovoo",
            "com.tuenti.messenger",
            "com.litebig.messenger",
            "mic.messenger.im",
            "com.rokoroku.lolmessengerv2",
            "com.azarlive.android",
            "com.beetalk",
            "com.minus.android",
            "com.chopchat.mobile",
            "com.tencent.mobileqqi",
            "com.alibaba.android.rimet",
            "com.hellochat.android",
            "com.tencent.tim"
    };

    /**
     * Bound to the Looper of the thread that constructs the scanner, which is where callbacks are
     * delivered; constructing it on a thread without a Looper throws.
     */
    private Handler mainHandler;

    public MessengerAppScanner() {
        mainHandler = new Handler();
    }

    /**
     * Returns at once. The callback gets an empty list when none of the packages is installed.
     * Each call starts its own thread, so overlapping calls each deliver a separate list.
     */
    public void loadMessengerApps(Context context, final ApkListCallback callback) {
        // Held weakly so the scan thread does not keep an Activity context alive until the scan
        // ends.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedList<ApkLiteBeans> apks = new LinkedList<>();
                for (String pkg : messengerPackages) {
                    if (isInstalled(contextRef.get(), pkg)) {
                        apks.add(ApkLiteBeans.fromPackage(contextRef.get(), pkg));
                    }
                }
                // The list is handed over only after the loop ends, and the worker does not touch
                // it afterwards, so the callback can keep it.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onApksLoaded(apks);
                    }
                });
            }
        }).start();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that is
     * logged and reported as false. Flags 0 request no extra package details.
     */
    private static boolean isInstalled(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null;
    }
}
