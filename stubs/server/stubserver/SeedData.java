// Seed data of the API server stand-in (ApiServer).
package stubserver;

import java.util.*;

/**
 * The stub server's in-memory store, filled with fresh seed data by the constructor.
 * Everything is public so an in-process test can read or change it; hold the lock
 * (synchronized (store) { ... }) while doing so, as the server does for every request.
 * Urls are not stored: the server builds them from the request's Host header.
 */
public class SeedData {
    /** 2026-01-01 00:00:00 UTC+8, the reference point of the fixed seed datelines. */
    public static final long BASE = 1767196800L;

    public static class Game {
        public String id, name, type, catagoryId, score, androidSize = "", androidPackage = "";
        public String shortDesc, description, operation = "yunying";
        /** recommend: rank among recommended games (1 = first), 0 = not recommended. shots: screenshot count. */
        public int playNum, recommend, shots;
        public long dateline;
    }

    public static class Banner { public String id, gameId; }

    public static class NewsCategory { public String id, name; }

    public static class News {
        public String id, title, subTitle, catagoryId, gameId;
        public long dateline;
        public int viewNum;
    }

    public static class Subject { public String id, title, shortDesc; public long dateline; }

    public static class Gift {
        public String id, gameId, name, content, howToUse;
        /** startTime/endTime 0/0 = permanent; dateline is shown as a date (yyyy-MM-dd, UTC+8). */
        public long startTime, endTime, dateline;
        /** total = codes at seed time; codes = codes not yet handed out (next one first). */
        public int total;
        public final List<String> codes = new ArrayList<>();
        /** uid -> the code that user received. */
        public final Map<String, String> claimed = new LinkedHashMap<>();

        public int percent() { return total <= 0 ? 0 : codes.size() * 100 / total; }
    }

    public static class OpenServer { public String id, gameId, server, status; public long time; }

    public static class User {
        public String uid, userName, password, nickName, balance;
        /** Game ids, most recently added first. */
        public final List<String> favorites = new ArrayList<>(), played = new ArrayList<>();
    }

    /** Version check answers isUpdate "yes" when the client's versionCode is below this. */
    public int latestVersionCode = 1;
    public String authentication = "no";
    /** Game category id -> name. */
    public final Map<String, String> categories = new LinkedHashMap<>();
    public final List<Game> games = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<NewsCategory> newsCategories = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    public final List<Subject> subjects = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<OpenServer> openServers = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    /** Customer centre info (service, type "info"). */
    public final Map<String, String> service = new LinkedHashMap<>();
    /** sitehelp type -> {title, html content}. */
    public final Map<String, String[]> siteHelp = new LinkedHashMap<>();

    public Game game(String id) { for (Game g : games) if (g.id.equals(id)) return g; return null; }

    public Gift gift(String id) { for (Gift g : gifts) if (g.id.equals(id)) return g; return null; }

    public User user(String uid) { for (User u : users) if (u.uid.equals(uid)) return u; return null; }

    // name | categoryId | shortDesc; ids 1-15 are gameapp, 16-26 gameh5.
    private static final String[] GAMES = {
        "仙域传说|1|御剑飞行，踏上三界修仙之路",
        "三国霸业|2|运筹帷幄，逐鹿中原一统天下",
        "消消乐园|3|轻松消除，上千关卡等你挑战",
        "枪战前线|4|真实枪械手感，5v5竞技对战",
        "梦幻农场|5|种菜养殖，经营属于你的田园",
        "剑侠奇缘|1|武侠情缘，快意江湖恩怨",
        "卡牌英雄|2|百位英雄自由搭配，策略制胜",
        "星际突击 Star Raid|4|驾驶战机穿越星海，弹幕射击",
        "萌宠大作战|3|可爱萌宠对对碰，休闲好时光",
        "城市建造师|5|规划道路与楼宇，打造繁华都市",
        "龙之谷传奇|1|屠龙勇士集结，经典传奇玩法",
        "王者征途|2|国战攻城，万人同服激战",
        "极速狂飙|4|漂移氮气加速，街头赛车竞速",
        "水果忍者大师|3|手指一划，切开满屏水果",
        "美食餐厅|5|经营餐厅，烹饪天下美食",
        "一刀传世|1|即点即玩，一刀九九九",
        "口袋精灵H5|1|收集精灵，开启冒险旅程",
        "塔防三国|2|布阵塔防，三国名将守城",
        "跳一跳|3|按压蓄力，跳得越远分越高",
        "Archer弓箭手|4|瞄准射击，百步穿杨",
        "开心斗地主|3|经典玩法，随时来一局",
        "修仙模拟器|5|模拟修仙人生，渡劫飞升",
        "神魔之塔|1|神魔大战，爬塔闯关",
        "合成大西瓜|3|合成水果，挑战大西瓜",
        "坦克大战|4|经典坦克对战，保卫基地",
        "江湖群侠|1|群侠集结，行走江湖",
    };
    private static final int[] RECOMMENDED = {3, 1, 16, 7, 20, 11, 24};
    private static final String[][] GIFTS = { // gameId, name, content, code count
        {"1", "新手礼包", "元宝×100、金币×5000、强化石×10", "5"},
        {"1", "VIP专属礼包", "VIP体验卡×1、元宝×500", "3"},
        {"2", "开服礼包", "铜钱×20000、武将招募令×5", "6"},
        {"3", "每日签到礼包", "体力×30、彩虹糖×3", "10"},
        {"4", "枪战豪华礼包", "限定皮肤×1、金币×8000", "4"},
        {"6", "江湖新人礼包", "银两×10000、坐骑×1", "8"},
        {"7", "卡牌限定礼包", "五星英雄碎片×20", "3"},
        {"11", "龙魂礼包", "龙魂石×5、经验丹×10", "5"},
        {"16", "H5传世礼包", "元宝×288、屠龙刀碎片×5", "6"},
        {"18", "塔防助力礼包", "名将招募券×3、粮草×5000", "4"},
        {"23", "神魔礼包", "神魔契约×1、钻石×200", "7"},
        {"26", "群侠礼包", "侠客令×2、银两×8888", "5"},
    };

    public SeedData() {
        String[] cats = {"角色扮演", "策略卡牌", "休闲益智", "动作射击", "模拟经营"};
        for (int i = 0; i < cats.length; i++) categories.put(String.valueOf(i + 1), cats[i]);

        for (int i = 1; i <= GAMES.length; i++) {
            String[] f = GAMES[i - 1].split("\\|");
            Game g = new Game();
            g.id = String.valueOf(i);
            g.name = f[0];
            g.catagoryId = f[1];
            g.shortDesc = f[2];
            g.type = i <= 15 ? "gameapp" : "gameh5";
            if (i <= 15) {
                g.androidSize = String.format(Locale.ROOT, "%.1f", 20 + (i * 37 % 300) / 10.0);
                g.androidPackage = "com.example.game" + i;
            }
            g.description = "<p>" + f[2] + "。</p><p>《" + f[0] + "》是一款" + cats[Integer.parseInt(f[1]) - 1]
                + "类" + (i <= 15 ? "手机游戏" : "H5游戏，无需下载即点即玩") + "，画面精美，玩法丰富。</p>";
            g.score = String.format(Locale.ROOT, "%.1f", 7.0 + (i * 7 % 30) / 10.0);
            g.playNum = i * 7919 % 90000 + 1000;
            g.dateline = BASE - (i * 11 % 27) * 86400L;
            g.shots = 2 + i % 2;
            g.operation = i % 5 == 0 ? "daili" : "yunying";
            games.add(g);
        }
        for (int r = 0; r < RECOMMENDED.length; r++) game(String.valueOf(RECOMMENDED[r])).recommend = r + 1;

        String[] ban = {"1", "16", "4", "24"}; // game ids
        for (int i = 0; i < ban.length; i++) {
            Banner b = new Banner();
            b.id = String.valueOf(i + 1);
            b.gameId = ban[i];
            banners.add(b);
        }

        String[][] nc = {{"10", "游戏资讯"}, {"11", "游戏攻略"}, {"12", "活动公告"}, {"13", "新游评测"}};
        String[] tied = {"《%s》全新版本今日上线", "《%s》新手入门攻略", "《%s》限时福利活动开启", "《%s》深度评测：值得一玩吗"};
        String[] general = {"平台一周新闻汇总", "萌新通用入门指南", "平台周年庆活动公告", "本月新游评测合集"};
        for (String[] c : nc) {
            NewsCategory k = new NewsCategory();
            k.id = c[0];
            k.name = c[1];
            newsCategories.add(k);
        }
        for (int i = 1; i <= 20; i++) {
            int c = (i - 1) % 4;
            News n = new News();
            n.id = String.valueOf(i);
            n.catagoryId = nc[c][0];
            if (i % 5 == 0) {
                n.gameId = "0";
                n.title = general[c];
            } else {
                Game g = games.get(i * 7 % 26);
                n.gameId = g.id;
                n.title = String.format(tied[c], g.name);
            }
            n.subTitle = nc[c][1] + "：" + n.title + "，详情请阅读全文。";
            n.dateline = BASE - (i * 7 % 20) * 36000L;
            n.viewNum = 100 + i * 397 % 5000;
            news.add(n);
        }

        String[][] sub = {
            {"十大必玩角色扮演手游", "精选高分RPG，带你体验不一样的人生"},
            {"即点即玩H5合集", "无需下载，打开就能玩的小游戏"},
            {"策略烧脑游戏推荐", "考验智商的策略卡牌大作"},
            {"休闲解压好去处", "碎片时间轻松一刻"},
            {"射击爱好者专区", "枪林弹雨，热血对决"},
            {"模拟经营佳作", "经营你的梦想王国"},
        };
        for (int i = 1; i <= sub.length; i++) {
            Subject s = new Subject();
            s.id = String.valueOf(i);
            s.title = sub[i - 1][0];
            s.shortDesc = sub[i - 1][1];
            s.dateline = BASE - (i * 5 % 6) * 2 * 86400L;
            subjects.add(s);
        }

        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= GIFTS.length; i++) {
            String[] f = GIFTS[i - 1];
            Gift g = new Gift();
            g.id = String.valueOf(i);
            g.gameId = f[0];
            g.name = f[1];
            g.content = "<p>礼包内容：" + f[2] + "</p>";
            g.howToUse = "<p>进入游戏后点击【设置】-【兑换码】，输入礼包码即可领取。</p><p>每个账号限领一次。</p>";
            if (i % 2 == 1) {
                g.startTime = now - 30 * 86400L;
                g.endTime = now + 365 * 86400L;
            }
            g.dateline = BASE - (i * 5 % 12) * 86400L;
            g.total = Integer.parseInt(f[3]);
            for (int n = 1; n <= g.total; n++)
                g.codes.add(String.format("AW%02d-%s-%04d", i, Integer.toString(46656 + i * 7919 + n * 131, 36).toUpperCase(Locale.ROOT), n));
            // other players (not seeded as users) already took some codes: gift 7 is used up, gift 4 is at 70%
            int taken = i == 7 ? g.total : i == 4 ? 3 : 0;
            for (int k = 1; k <= taken; k++) g.claimed.put(String.valueOf(2000 + k), g.codes.remove(0));
            gifts.add(g);
        }

        String[] line = {"双线", "电信", "联通"};
        int[] openGames = {1, 2, 4, 6, 7, 11, 16, 18, 23, 26, 3, 12};
        long hour = now - now % 3600;
        for (int i = 1; i <= 16; i++) {
            OpenServer o = new OpenServer();
            o.id = String.valueOf(i);
            o.gameId = String.valueOf(openGames[i % openGames.length]);
            o.server = line[i % 3] + (i / 3 + 1) + "服";
            o.status = i % 2 == 1 ? "ready" : "already";
            o.time = i % 2 == 1 ? hour + (i + 1) / 2 * 7200L : hour - i / 2 * 10800L;
            openServers.add(o);
        }

        User u = new User();
        u.uid = "1001";
        u.userName = "player01";
        u.password = "123456";
        u.nickName = "玩家01";
        u.balance = "128.50";
        users.add(u);

        service.put("chatname", "游戏中心客服");
        service.put("telphone", "400-800-1234");
        service.put("customerqq", "800012345");
        service.put("customerweixin", "game_kefu");
        service.put("playerqq", "123456789");

        siteHelp.put("aboutus", new String[] {"关于我们",
            "<p>手游H5是一个手机游戏与H5游戏平台，为玩家提供游戏下载、礼包、资讯与开服信息。</p>"});
        siteHelp.put("agreement", new String[] {"用户协议",
            "<p>欢迎使用本平台。注册或使用即表示您同意本协议。</p><p>1. 请妥善保管账号密码。</p><p>2. 禁止使用外挂等破坏游戏公平的行为。</p>"});
        siteHelp.put("privacyPolicy", new String[] {"隐私政策",
            "<p>我们重视您的隐私。</p><p>我们仅收集提供服务所必需的信息，不会向第三方出售您的个人信息。</p>"});
    }
}
