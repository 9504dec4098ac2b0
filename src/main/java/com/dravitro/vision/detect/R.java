package com.dravitro.vision.detect;

public final class R {
  public static final class color {
    public static int colorRes1 = 0x7f0600fc;

    public static int hit_text = 0x7f0600fd;
  }

  public static final class drawable {
    public static int drawableRes1 = 0x7f080162;

    public static int drawableRes2 = 0x7f080164;

    public static int drawableRes3 = 0x7f08016c;

    public static int drawableRes4 = 0x7f08016d;

    public static int hit_effect = 0x7f08016e;
  }

  public static final class id {
    public static int idRes1 = 0x7f0a0065;

    public static int idRes2 = 0x7f0a006d;

    public static int idRes3 = 0x7f0a006e;

    public static int idRes4 = 0x7f0a0095;

    public static int idRes5 = 0x7f0a0096;

    public static int idRes6 = 0x7f0a0097;

    public static int idRes7 = 0x7f0a0098;

    public static int idRes8 = 0x7f0a0099;

    public static int idRes9 = 0x7f0a009a;

    public static int idRes10 = 0x7f0a00b4;

    public static int idRes11 = 0x7f0a00b5;

    public static int idRes12 = 0x7f0a00b6;

    public static int idRes13 = 0x7f0a00b7;

    public static int idRes14 = 0x7f0a00b8;

    public static int idRes15 = 0x7f0a00d9;

    public static int idRes16 = 0x7f0a00ea;

    public static int idRes17 = 0x7f0a0124;

    public static int idRes18 = 0x7f0a012c;

    public static int idRes19 = 0x7f0a0135;

    public static int idRes20 = 0x7f0a0136;

    public static int idRes21 = 0x7f0a0137;

    public static int idRes22 = 0x7f0a0138;

    public static int idRes23 = 0x7f0a0139;

    public static int idRes24 = 0x7f0a013a;

    public static int idRes25 = 0x7f0a013b;

    public static int idRes26 = 0x7f0a013f;

    public static int idRes27 = 0x7f0a0140;

    public static int idRes28 = 0x7f0a0150;

    public static int idRes29 = 0x7f0a015c;

    public static int idRes30 = 0x7f0a015d;

    public static int idRes31 = 0x7f0a015e;

    public static int idRes32 = 0x7f0a015f;

    public static int idRes33 = 0x7f0a0160;

    public static int idRes34 = 0x7f0a0161;

    public static int idRes35 = 0x7f0a0162;

    public static int idRes36 = 0x7f0a0172;

    public static int idRes37 = 0x7f0a0197;

    public static int idRes38 = 0x7f0a01b3;

    public static int idRes39 = 0x7f0a01b4;

    public static int idRes40 = 0x7f0a01bd;

    public static int idRes41 = 0x7f0a01f0;

    public static int idRes42 = 0x7f0a01f1;

    public static int idRes43 = 0x7f0a0202;

    public static int idRes44 = 0x7f0a0203;

    public static int idRes45 = 0x7f0a0206;

    public static int idRes46 = 0x7f0a0208;

    public static int idRes47 = 0x7f0a0209;

    public static int idRes48 = 0x7f0a020a;

    public static int idRes49 = 0x7f0a0242;

    public static int idRes50 = 0x7f0a0243;

    public static int idRes51 = 0x7f0a024b;

    public static int idRes52 = 0x7f0a024f;

    public static int idRes53 = 0x7f0a0250;

    public static int idRes54 = 0x7f0a0251;

    public static int idRes55 = 0x7f0a025e;

    public static int idRes56 = 0x7f0a0286;

    public static int idRes57 = 0x7f0a0287;

    public static int idRes58 = 0x7f0a02a1;

    public static int idRes59 = 0x7f0a02a2;

    public static int idRes60 = 0x7f0a02f1;

    public static int idRes61 = 0x7f0a02fb;

    public static int h0 = 0x7f0a02fc;

    public static int left_hand = 0x7f0a02fd;

    public static int left_foot = 0x7f0a02fe;

    public static int right_hand = 0x7f0a02ff;

    public static int right_foot = 0x7f0a0300;

    public static int restTitleText = 0x7f0a0301;

    public static int restMsgText = 0x7f0a0302;

    public static int restPositiveButton = 0x7f0a0303;

    public static int restNegativeButton = 0x7f0a0304;

    public static int skippingManageView = 0x7f0a0305;

    public static int controlPanel = 0x7f0a0306;

    public static int detectView = 0x7f0a0307;

    public static int exitButton = 0x7f0a0308;

    public static int finishButton = 0x7f0a0309;

    public static int flipButton = 0x7f0a030a;

    public static int msgView = 0x7f0a030b;

    public static int musicButton = 0x7f0a030c;

    public static int pauseButton = 0x7f0a030d;

    public static int pauseLayout = 0x7f0a030e;

    public static int restMsgView = 0x7f0a030f;

    public static int resumeButton = 0x7f0a0310;

    public static int setProgressLayout = 0x7f0a0311;

    public static int setProgressText = 0x7f0a0312;

    public static int titleBar = 0x7f0a0313;

    public static int layoutGoneDraw = 0x7f0a0314;

    public static int layoutShowDraw = 0x7f0a0315;

    public static int tvAppName = 0x7f0a0316;

    public static int tvCount = 0x7f0a0317;

    public static int tvDate = 0x7f0a0318;

    public static int tvMinuteOnes = 0x7f0a0319;

    public static int tvMinuteTens = 0x7f0a031a;

    public static int tvSecondOnes = 0x7f0a031b;

    public static int tvSecondTens = 0x7f0a031c;

    public static int tvTime = 0x7f0a031d;

    public static int tvTitle = 0x7f0a031e;

    public static int contentLayout = 0x7f0a031f;

    public static int countdownLayout = 0x7f0a0320;

    public static int countdownText = 0x7f0a0321;

    public static int hintImage = 0x7f0a0322;

    public static int hintLayout = 0x7f0a0323;

    public static int hintText = 0x7f0a0324;

    public static int loadingView = 0x7f0a0325;

    public static int messageLayout = 0x7f0a0326;

    public static int modeText = 0x7f0a0327;

    public static int pauseTip = 0x7f0a0328;

    public static int startTip = 0x7f0a0329;

    public static int statusLayout = 0x7f0a032a;

    public static int targetTip = 0x7f0a032b;

    public static int backButton = 0x7f0a032c;

    public static int titleText = 0x7f0a032d;

    public static int durationText = 0x7f0a032e;

    public static int skippingNumText = 0x7f0a032f;

    public static int kcalText = 0x7f0a0330;

    public static int maxText = 0x7f0a0331;

    public static int averageText = 0x7f0a0332;

    public static int chartView = 0x7f0a0333;

    public static int emptyLayout = 0x7f0a0334;
  }

  public static final class layout {
    public static int activity_sport = 0x7f0d0022;

    public static int activity_sport_statistics = 0x7f0d0024;

    public static int layoutRes3 = 0x7f0d00b2;

    public static int view_skipping_manage = 0x7f0d00b3;

    public static int view_skipping_manage_draw = 0x7f0d00b4;

    public static int view_skipping_manage_msg = 0x7f0d00b5;

    public static int view_skipping_manage_rest_msg = 0x7f0d00b6;

    public static int jump_jack_hit = 0x7f0d00b7;
  }

  public static final class raw {
    public static int rawRes1 = 0x7f110000;

    public static int rawRes2 = 0x7f110001;

    public static int rawRes3 = 0x7f110002;

    public static int rawRes4 = 0x7f110003;

    public static int rawRes5 = 0x7f110004;

    public static int rawRes6 = 0x7f110005;

    public static int rawRes7 = 0x7f110006;

    public static int rawRes8 = 0x7f110007;

    public static int rawRes9 = 0x7f110008;

    public static int rawRes10 = 0x7f110009;

    public static int rawRes11 = 0x7f11000a;

    public static int rawRes12 = 0x7f11000b;

    public static int rawRes13 = 0x7f11000c;

    public static int rawRes14 = 0x7f11000d;

    public static int rawRes15 = 0x7f11000e;

    public static int rawRes16 = 0x7f11000f;

    public static int rawRes17 = 0x7f110010;

    public static int rawRes18 = 0x7f110011;

    public static int rawRes19 = 0x7f110012;

    public static int rawRes20 = 0x7f110013;

    public static int rawRes21 = 0x7f110014;

    public static int rawRes22 = 0x7f110015;

    public static int rawRes23 = 0x7f110016;

    public static int rawRes24 = 0x7f110017;

    public static int rawRes25 = 0x7f110018;

    public static int rawRes26 = 0x7f110019;

    public static int rawRes27 = 0x7f11001a;

    public static int rawRes28 = 0x7f11001b;

    public static int rawRes29 = 0x7f11001c;

    public static int rawRes30 = 0x7f11001d;

    public static int rawRes31 = 0x7f11001e;

    public static int start_skipping_one = 0x7f11001f;

    public static int detect_count = 0x7f110020;

    public static int go = 0x7f110021;

    public static int last_ten_seconds = 0x7f110022;

    public static int half_the_time = 0x7f110023;

    public static int one = 0x7f110024;

    public static int two = 0x7f110025;

    public static int three = 0x7f110026;

    public static int ten = 0x7f110027;

    public static int twenty = 0x7f110028;

    public static int thirty = 0x7f110029;

    public static int forty = 0x7f11002a;

    public static int fifty = 0x7f11002b;

    public static int sixty = 0x7f11002c;

    public static int seventy = 0x7f11002d;

    public static int eighty = 0x7f11002e;

    public static int ninety = 0x7f11002f;

    public static int one_hundred = 0x7f110030;

    public static int one_hundred_fifty = 0x7f110031;

    public static int two_hundred = 0x7f110032;
  }

  public static final class string {
    public static int stringRes1 = 0x7f120061;

    public static int stringRes2 = 0x7f120063;

    public static int stringRes3 = 0x7f1200e1;

    public static int stringRes4 = 0x7f1200e2;

    public static int stringRes5 = 0x7f1200e3;

    public static int stringRes6 = 0x7f1200e4;

    public static int stringRes7 = 0x7f1200e5;

    public static int stringRes8 = 0x7f12013a;

    public static int stringRes9 = 0x7f12013b;

    public static int stringRes10 = 0x7f12013c;

    public static int stringRes11 = 0x7f12013d;

    public static int result = 0x7f12013e;

    public static int hula_lope = 0x7f12013f;

    public static int jump_jack = 0x7f120140;

    public static int high_knee = 0x7f120141;

    public static int max_strokes = 0x7f120142;

    public static int rate = 0x7f120143;

    public static int minute = 0x7f120144;

    public static int sport_jump_rope = 0x7f120145;

    public static int sport_hula_hoop = 0x7f120146;

    public static int sport_jumping_jack = 0x7f120147;

    public static int sport_high_knee = 0x7f120148;

    public static int skipping_start_hint_1 = 0x7f120149;

    public static int skipping_start_hint_2 = 0x7f12014a;

    public static int countdown_start = 0x7f12014b;
  }

  public static final class style {
  }
}
