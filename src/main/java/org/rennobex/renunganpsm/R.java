package org.rennobex.renunganpsm;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int answer_array = 0x7f030000;

    public static int question_array = 0x7f030001;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int purple_200 = 0x7f0603a3;

    public static int purple_500 = 0x7f0603a4;

    public static int purple_700 = 0x7f0603a5;

    public static int teal_200 = 0x7f0603b2;

    public static int teal_700 = 0x7f0603b3;

    public static int white = 0x7f0603b8;
  }

  public static final class drawable {
    private drawable() {}

    public static int ai_button = 0x7f080078;

    public static int ai_button_white = 0x7f080079;

    public static int ai_icon = 0x7f08007a;

    public static int back = 0x7f08007d;

    public static int chevron_left = 0x7f080086;

    public static int chevron_right = 0x7f080087;

    public static int collapse_all = 0x7f080088;

    public static int cross = 0x7f080089;

    public static int drop_down = 0x7f08008f;

    public static int expand_all = 0x7f080090;

    public static int ic_launcher_background = 0x7f08009d;

    public static int ic_launcher_foreground = 0x7f08009e;

    public static int ic_notification = 0x7f0800a7;

    public static int insight = 0x7f0800a9;

    public static int insight_dark = 0x7f0800aa;

    public static int key = 0x7f0800ab;

    public static int mail_logo = 0x7f0800b8;

    public static int mail_logo_night = 0x7f0800b9;

    public static int malam = 0x7f0800ba;

    public static int more_vert = 0x7f0800c5;

    public static int network_intelligence = 0x7f0800ec;

    public static int pagi = 0x7f0800fa;

    public static int pause = 0x7f0800fb;

    public static int play = 0x7f0800fc;

    public static int point = 0x7f0800fd;

    public static int psm_logo = 0x7f0800fe;

    public static int siang = 0x7f0800ff;

    public static int summary = 0x7f080100;

    public static int wa_logo = 0x7f080104;

    public static int wa_logo_night = 0x7f080105;
  }

  public static final class font {
    private font() {}

    public static int arimo = 0x7f090000;

    public static int merriweather = 0x7f090001;

    public static int titilliumweb = 0x7f090002;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static int Jawaban_1 = 0x7f110000;

    public static int Jawaban_10 = 0x7f110001;

    public static int Jawaban_11 = 0x7f110002;

    public static int Jawaban_12 = 0x7f110003;

    public static int Jawaban_13 = 0x7f110004;

    public static int Jawaban_14 = 0x7f110005;

    public static int Jawaban_15 = 0x7f110006;

    public static int Jawaban_16 = 0x7f110007;

    public static int Jawaban_2 = 0x7f110008;

    public static int Jawaban_3 = 0x7f110009;

    public static int Jawaban_4 = 0x7f11000a;

    public static int Jawaban_5 = 0x7f11000b;

    public static int Jawaban_6 = 0x7f11000c;

    public static int Jawaban_7 = 0x7f11000d;

    public static int Jawaban_8 = 0x7f11000e;

    public static int Jawaban_9 = 0x7f11000f;

    public static int Pertanyaan_1 = 0x7f110010;

    public static int Pertanyaan_10 = 0x7f110011;

    public static int Pertanyaan_11 = 0x7f110012;

    public static int Pertanyaan_12 = 0x7f110013;

    public static int Pertanyaan_13 = 0x7f110014;

    public static int Pertanyaan_14 = 0x7f110015;

    public static int Pertanyaan_15 = 0x7f110016;

    public static int Pertanyaan_16 = 0x7f110017;

    public static int Pertanyaan_2 = 0x7f110018;

    public static int Pertanyaan_3 = 0x7f110019;

    public static int Pertanyaan_4 = 0x7f11001a;

    public static int Pertanyaan_5 = 0x7f11001b;

    public static int Pertanyaan_6 = 0x7f11001c;

    public static int Pertanyaan_7 = 0x7f11001d;

    public static int Pertanyaan_8 = 0x7f11001e;

    public static int Pertanyaan_9 = 0x7f11001f;

    public static int app_name = 0x7f11003e;

    public static int cancel = 0x7f11004c;

    public static int free = 0x7f110064;

    public static int kotaksaran = 0x7f11006a;

    public static int kotaksaran_link = 0x7f11006b;

    public static int lorem = 0x7f11006c;

    public static int no_connection_message = 0x7f11011b;

    public static int no_connection_title = 0x7f11011c;

    public static int release_content = 0x7f110125;

    public static int release_title = 0x7f110126;

    public static int rennobex_apps = 0x7f110127;

    public static int rennobex_apps_link = 0x7f110128;

    public static int tentang_panjang = 0x7f110138;

    public static int tgbtg = 0x7f110139;

    public static int thx = 0x7f11013a;

    public static int title_activity_question_answer = 0x7f11013b;

    public static int title_activity_settings = 0x7f11013c;

    public static int title_activity_tentang = 0x7f11013d;

    public static int toast_offline = 0x7f11013e;

    public static int version = 0x7f110141;
  }

  public static final class style {
    private style() {}

    public static int Theme_RenunganPSM = 0x7f1202bc;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;
  }
}
