package com.dravitro.vision.detect;

public final class R {
  public static final class color {
    public static int colorRes1 = 0x7f0600fc;
  }

  public static final class drawable {
    public static int drawableRes1 = 0x7f080162;

    public static int drawableRes2 = 0x7f080164;

    public static int drawableRes3 = 0x7f08016c;

    public static int drawableRes4 = 0x7f08016d;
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
  }

  public static final class layout {
    public static int activity_sport = 0x7f0d0022;

    public static int activity_sport_statistics = 0x7f0d0024;

    public static int layoutRes3 = 0x7f0d00b2;

    public static int view_skipping_manage = 0x7f0d00b3;

    public static int view_skipping_manage_draw = 0x7f0d00b4;

    public static int view_skipping_manage_msg = 0x7f0d00b5;

    public static int view_skipping_manage_rest_msg = 0x7f0d00b6;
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
  }

  public static final class style {
  }
}
