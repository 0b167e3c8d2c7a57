/*
 * Holds the game's built-in text in two languages: chat lines kept as a table of topic rows with
 * ten texts each, and interface labels kept as flat lists. English and Malay are kept in separate
 * arrays that share the same indexes, so a text at a given index in one table has its counterpart
 * at that index in the other. loadMessages fills 70 rows of 10 chat texts in both message tables,
 * and loadLabels fills label indexes 0 to 197 in both label tables. Neither loader creates its
 * arrays, so every table has to be allocated with enough room before the loader that writes it
 * runs. The two loaders touch different arrays, so either may run first.
 */
package com.ixdero.game;

/**
 * Declared abstract with only static members, so it is used through the class name and never
 * instantiated.
 */
abstract class RaceTexts {
    /**
     * loadMessages writes englishMessages[0][0] through englishMessages[69][9], so this array has
     * to exist with at least 70 rows, each at least 10 long, before the call. If it is still null,
     * the first write throws NullPointerException. If it is too short,
     * ArrayIndexOutOfBoundsException stops the fill at the first index that does not fit, and the
     * rows before that point stay filled.
     */
    static String[][] englishMessages;//each line have x10 different texts
    /**
     * Must have the same shape as englishMessages: at least 70 rows of at least 10 slots. The text
     * at [r][c] here is the Malay counterpart of englishMessages[r][c]. Every row is written for
     * both languages before the next row starts, so a fill that stops partway leaves both tables
     * filled to about the same row.
     */
    static String[][] malayMessages;//each line have x10 different texts
    /**
     * loadMessages fills rows 0 through 69, which is 70 rows. Any row bound kept here has to stay
     * at or below 70 so that every row index under it holds text.
     */
    static int messageRowCount;

    /**
     * loadMessages never writes this field. A static field with no initializer holds null until
     * some other code assigns it, so reading a row through it before that assignment throws
     * NullPointerException.
     */
    static String[][] activeMessages;

    // Fills the English and Malay chat message tables, ten texts per topic row.
    public static int loadMessages() {

        // Rows 0 to 2 hold two texts for each pair of horses from 1 to 6, which is 6 × 5 / 2 = 15
        // pairs. Each row holds five pairs, and the first pair text sits at an even column with
        // the second just after it. For the k-th pair, counting from 0 in the order 1-2, 1-3, …,
        // 5-6, the row is k / 5 and the columns are 2 × (k % 5) and that plus one. For example,
        // pair 3-4 is k = 9, so it falls in row 1 at columns 8 and 9.
        englishMessages[0][0] = "Let us bet horse 1 - 2|What do you think?";
        englishMessages[0][1] = "Do not bet horse 1 - 2 |Will not win sure";
        englishMessages[0][2] = "Who like 1 - 3 Let's go bet!";
        englishMessages[0][3] = "I dont believe 1 - 3|SURE FAIL!";
        englishMessages[0][4] = "Let's see! 1 - 4|And add more bet to it";
        englishMessages[0][5] = "Dont bet 1 - 4|Horse is sick ;)";
        englishMessages[0][6] = "Horse 1 - 5 look good!";
        englishMessages[0][7] = "Horse full of hope!|Horse 1 - 5";
        englishMessages[0][8] = "Lets all bet horse 1 - 6|What do you think?";
        englishMessages[0][9] = "I think 1 - 6 is suck";

        // Malay row 0 uses the same column layout as English row 0, so column 4 is about pair 1-4
        // in both. Many texts hold a '|' between two phrases. That character is part of the
        // string, and any code that shows the text has to treat it specially, or the '|' appears
        // on screen as it is.
        malayMessages[0][0] = "Jom pilih kuda 1 - 2|Apa macam?";
        malayMessages[0][1] = "Jangan bet kuda 1 - 2.|Tak akan naik punya";
        malayMessages[0][2] = "Siapa suka 1 - 3 Jom bertaruh!";
        malayMessages[0][3] = "Aku tidak yakin 1 - 3|FAIL PUNYA!";
        malayMessages[0][4] = "Cuba kau tengok kat 1 - 4!|Dan tambah betnya lagi";
        malayMessages[0][5] = "Jangan bet 1 - 4|Kuda sakit ;)";
        malayMessages[0][6] = "Kuda 1 - 5 macam bagus!";
        malayMessages[0][7] = "Kuda Penuh Harapan!|Kuda 1 - 5";
        malayMessages[0][8] = "Mari semua bet kuda 1 - 6|Apa pendapat anda?";
        malayMessages[0][9] = "Aku rasa 1 - 6 tak bagus";

        // Continues the pair layout. Columns 0-1 are pair 2-3, 2-3 are 2-4, 4-5 are 2-5, 6-7 are
        // 2-6 and 8-9 are 3-4. Within each pair, the texts here alternate between urging a bet and
        // warning against it, but the column index alone decides which pair a text belongs to.
        englishMessages[1][0] = "Bet 2 - 3 lets go!";
        englishMessages[1][1] = "Who's like 2 - 3? Its bad!";
        englishMessages[1][2] = "GO BET 2 - 4";
        englishMessages[1][3] = "NOT 2 - 4";
        englishMessages[1][4] = "Bet 2 - 5|Its the best bet!";
        englishMessages[1][5] = "2 - 5 will be the looser!";
        englishMessages[1][6] = "Nervous! Hope for 2 - 6 this time";
        englishMessages[1][7] = "Horse 2 - 6|Looks bad bets";
        englishMessages[1][8] = "3 - 4 is a good betting|I confident!";
        englishMessages[1][9] = "3 - 4 is weak.....";
        // The Malay half of row 1 follows the English half directly. Each assignment writes its
        // own slot, so the order of the writes within a row does not change the final contents.
        malayMessages[1][0] = "Bertaruh kuda 2 - 3 Mari mari!";
        malayMessages[1][1] = "Siapa suka 2 - 3? Teruk!";
        malayMessages[1][2] = "PERGI BET 2 - 4";
        malayMessages[1][3] = "2 - 4 TAK NAK";
        malayMessages[1][4] = "Bertaruhlah 2 - 5|Ia pertaruhan terbaik!";
        malayMessages[1][5] = "2 - 5 akan kalah!";
        malayMessages[1][6] = "Suspen! Harap 2 - 6 kali ini";
        malayMessages[1][7] = "Kuda 2 - 6|Macam tak bagus";
        malayMessages[1][8] = "3 - 4 adalah pertaruhan|yang baik. Saya yakin!";
        malayMessages[1][9] = "3 - 4 lemah.....";

        // Last of the three pair rows. Columns 0-1 are pair 3-5 and columns 8-9 are pair 5-6. By
        // the formula above, 5-6 is k = 14, giving row 14 / 5 = 2 and columns 2 × 4 = 8 and 9,
        // which matches the texts here.
        englishMessages[2][0] = "C'mon 3 - 5 Let's bet this!";
        englishMessages[2][1] = "I think 3 - 5 is not good!";
        englishMessages[2][2] = "Excellent choice! Horse 3 - 6";
        englishMessages[2][3] = "Horse will be slow! 3 - 6 bets suck!";
        englishMessages[2][4] = "Bets on! Horse 4 - 5 is good";
        englishMessages[2][5] = "Which bet is good?|Horse 4 - 5";
        englishMessages[2][6] = "I believe Horse 4 - 6";
        englishMessages[2][7] = "4 - 6|The worst bet";
        englishMessages[2][8] = "Bet 5 - 6 is the good one";
        englishMessages[2][9] = "Horse 5 - 6 ... Nehh";

        // Malay row 2. Column 3 here holds a '|' while English column 3 holds none. The break is
        // placed separately in each language, so the two texts at one index need not have the same
        // number of parts.
        malayMessages[2][0] = "Ayoh 3 - 5 Mari bertaruh!";
        malayMessages[2][1] = "Saya fikir 3 - 5 tak bagus!";
        malayMessages[2][2] = "Pilihan yang sangat baik! Kuda 3 - 6";
        malayMessages[2][3] = "Kuda akan perlahan!|3 - 6 pertaruhan lemah!";
        malayMessages[2][4] = "Ambik la kuda 4 - 5. Baik!";
        malayMessages[2][5] = "Bet mana yang baik?|Kuda 4 - 5";
        malayMessages[2][6] = "Saya percaya Kuda 4 - 6";
        malayMessages[2][7] = "4 - 6|Pertaruhan terburuk";
        malayMessages[2][8] = "Bertaruh 5 - 6 yang terbaik";
        malayMessages[2][9] = "Kuda 5 - 6 ... Nehh";

        // Row 3 is about small bet amounts. Columns 0-3 speak of 3 coins, columns 4-6 of 4 coins,
        // column 7 of both 3 and 4, and columns 8-9 of 5 coins. Rows 17 and 31 return to these
        // same amounts.
        englishMessages[3][0] = "As always...|Just bet for 3 coins";
        englishMessages[3][1] = "I bet 3 coins again";
        englishMessages[3][2] = "Just bet 3 coins|Save play";
        englishMessages[3][3] = "Nobody bet 3 yet! Please do bet!";
        englishMessages[3][4] = "Bet 4 coins|It is the winner";
        englishMessages[3][5] = "Let bet 4";
        englishMessages[3][6] = "Bets for 4 coins|That it!";
        englishMessages[3][7] = "Dont bet 3 or 4 man";
        englishMessages[3][8] = "5 also good";
        englishMessages[3][9] = "5 coins|A SMART BET";

        // Malay row 3 uses "bijik" where the English texts say coins, and keeps the same column
        // order of amounts 3, 4 and 5.
        malayMessages[3][0] = "Seperti biasa...|Bet untuk 3 bijik saja";
        malayMessages[3][1] = "Saya bet 3 bijik lagi";
        malayMessages[3][2] = "Bet 3 bijik|Main selamat";
        malayMessages[3][3] = "Tidak ada yang bet 3? Sila sila!";
        malayMessages[3][4] = "Bet la 4 bijik|Akan menang punya";
        malayMessages[3][5] = "Mari Bet 4";
        malayMessages[3][6] = "Bet untuk 4 bijik|Itulah dia!";
        malayMessages[3][7] = "Jangan Bet 3 dan 4 lah";
        malayMessages[3][8] = "5 juga yang bagus";
        malayMessages[3][9] = "5 bijik|PERTARUHAN YANG BIJAK";

        // Row 4 covers the middle amounts. Column 0 names 5, column 1 names 3, 4 and 5 together,
        // columns 2-4 name 8, columns 5-6 name 10 and columns 7-9 name 20. Rows 18 and 32 use the
        // same amounts.
        englishMessages[4][0] = "Do bet 5";
        englishMessages[4][1] = "3 4 5 if you bet it came|So stop!";
        englishMessages[4][2] = "I bet 8 coin";
        englishMessages[4][3] = "8 bet day";
        englishMessages[4][4] = "Dont belief 8 lucky no";
        englishMessages[4][5] = "No I bet 10";
        englishMessages[4][6] = "10 coin c'mon";
        englishMessages[4][7] = "Bet 20";
        englishMessages[4][8] = "Go go 20x|Rare but possible";
        englishMessages[4][9] = "Ok this time I bet 20";

        // Malay row 4, with the same amount in each column as the English row, so column 6 is
        // about 10 in both languages.
        malayMessages[4][0] = "Betlah 5";
        malayMessages[4][1] = "3 4 5 jika bet ia akan kena|Jadi stop it!";
        malayMessages[4][2] = "Saya bet 8 bijik";
        malayMessages[4][3] = "Masa untuk bet 8";
        malayMessages[4][4] = "Jangan percaya 8 nombor bertuah";
        malayMessages[4][5] = "Tidak, saya bet 10";
        malayMessages[4][6] = "10 bijik mari";
        malayMessages[4][7] = "Bet 20";
        malayMessages[4][8] = "GO go 20x|Jarang tapi mungkin";
        malayMessages[4][9] = "Ok kali ini saya bet 20";

        // Row 5 names the large amounts in rising order, one per column: 30, 60, 80, 100, 125,
        // 175, 250 and 500 in columns 0-7, then 1000 in both columns 8 and 9. Rows 19 and 33 keep
        // this column-to-amount match. For example, column 5 is 175 in rows 5, 19 and 33.
        englishMessages[5][0] = "May be 30 is good bet now";
        englishMessages[5][1] = "Let bet 60|And hope";
        englishMessages[5][2] = "Ok just bet some on 80";
        englishMessages[5][3] = "What the hell.. bet 100 one";
        englishMessages[5][4] = "I bet rare 125";
        englishMessages[5][5] = "Bet big 175 one";
        englishMessages[5][6] = "I random bet 250";
        englishMessages[5][7] = "BET BIG 500";
        englishMessages[5][8] = "What about bet for 1000|if you dare ;)";
        englishMessages[5][9] = "Yeay I bet 1000|Who cares";

        // Malay row 5. Column 0 is split with a '|' here, while the English column 0 is a single
        // part.
        malayMessages[5][0] = "Mungkin 30 adalah bet yang|baik sekarang";
        malayMessages[5][1] = "Mari bet 60|Dan berharap";
        malayMessages[5][2] = "Ok aku bet sikit pada 80";
        malayMessages[5][3] = "Apa salahnya.. bet 100 satu";
        malayMessages[5][4] = "Saya bet yang jarang.. 125";
        malayMessages[5][5] = "Bet besar 175 satu";
        malayMessages[5][6] = "Aku Bet rawak 250";
        malayMessages[5][7] = "BERTARUH BESAR 500";
        malayMessages[5][8] = "Macammana kalau bet 1000|berani ka ;)";
        malayMessages[5][9] = "Yeay saya bet 1000|Siapa peduli";

        // Row 6 mentions the horse names FINISHER, SPRINTER and STARTER in uppercase in columns
        // 0-2, and 5R in columns 3-4. Columns 5-9 are general urging to bet. Row 34 uses the same
        // names in the same columns.
        englishMessages[6][0] = "Look at the FINISHER!";
        englishMessages[6][1] = "SPRINTER horse look good";
        englishMessages[6][2] = "Don trust on STARTER horse!";
        englishMessages[6][3] = "Look at 5R|What do you think";
        englishMessages[6][4] = "5R can be anything";
        englishMessages[6][5] = "Which horse to bet? So confusing";
        englishMessages[6][6] = "All horse look possible";
        englishMessages[6][7] = "Bet, bet, bet!";
        englishMessages[6][8] = "Please bet faster!";
        englishMessages[6][9] = "Press START!";

        // The Malay row keeps FINISHER, SPRINTER, STARTER and 5R unchanged. A change to any of
        // these words has to be made in both languages and in row 34 to keep the rows matching.
        malayMessages[6][0] = "Lihatlah FINISHER!";
        malayMessages[6][1] = "Kuda SPRINTER macam baik";
        malayMessages[6][2] = "Jangan percaya la kuda STARTER!";
        malayMessages[6][3] = "Tengok pada 5R|Apa pendapat anda";
        malayMessages[6][4] = "5R boleh jadi apa sahaja";
        malayMessages[6][5] = "Kuda mana nak bet? Pening";
        malayMessages[6][6] = "Semua kuda sama saja";

        // The blank line before this column has no effect on the table. Columns 7 to 9 of this
        // Malay row are written here just as in every other row.
        malayMessages[6][7] = "Bet, bet, bet!";
        malayMessages[6][8] = "Tolong bet cepat sikit!";
        malayMessages[6][9] = "Tekan START!";

        // Row 7 is about small bets and about sharing a bet with others. Column 9 is the longest
        // text in the row and ends with a bracketed part that is kept exactly as written.
        englishMessages[7][0] = "Aahhhh, don't bet small";
        englishMessages[7][1] = "It's suck, Its going to be 3|if like this";
        englishMessages[7][2] = "Mmm, going to be small|if bet like this";
        englishMessages[7][3] = "Ahhhhh, sharing..";
        englishMessages[7][4] = "Someone want to bet like me?";
        englishMessages[7][5] = "Okay, let's share";
        englishMessages[7][6] = "Don't disturb";
        englishMessages[7][7] = "Relax, just a little";
        englishMessages[7][8] = "It's ok let join";
        englishMessages[7][9] = "Excuse me, excuse me..|I want to bet big!  [3] hehe";

        // Malay row 7 is written with no '|' at all, while English columns 1, 2 and 9 are split.
        // Each text carries its own breaks, so display code cannot assume the two languages split
        // alike.
        malayMessages[7][0] = "Aahhhh jangan la bet kecik";
        malayMessages[7][1] = "Habis la naik 3 bijik la macam ni";
        malayMessages[7][2] = "Mmm naik kecik la macam ni";
        malayMessages[7][3] = "Ahhhhh kongsi pulak";
        malayMessages[7][4] = "Ada jugak nak bet kat aku";
        malayMessages[7][5] = "Oklah kita share";
        malayMessages[7][6] = "Jangan kacau daun";
        malayMessages[7][7] = "Relax la, sikit saja";
        malayMessages[7][8] = "Boleh aje";
        malayMessages[7][9] = "Tepi, tepi..|Aku nak bet besar ni!  [3] hehe";

        // Row 8 holds upbeat lines about hoping to win. Columns 1, 2, 5, 6, 7 and 9 are split into
        // two parts with '|'.
        englishMessages[8][0] = "Time To bet!";
        englishMessages[8][1] = "Expecting a big win today.|FEELING LUCKY!";
        englishMessages[8][2] = "Believing in our choices.|Let's crush it!";
        englishMessages[8][3] = "Feeling lucky!";
        englishMessages[8][4] = "Hope it pays off!";
        englishMessages[8][5] = "Can't wait to see which|horse takes the lead!";
        englishMessages[8][6] = "Excited To see my bets|pay off in style!";
        englishMessages[8][7] = "Feelin' fired up for|some heart-pounding action";
        englishMessages[8][8] = "I think I will win big!";
        englishMessages[8][9] = "Got a good feeling about my bets|Let's go!";

        // Malay row 8, column by column with the English row.
        malayMessages[8][0] = "Masa untuk berjudi!";
        malayMessages[8][1] = "Harap menang besar hari ni.|MACAM ADA HARAPAN!";
        malayMessages[8][2] = "Yakin dengan tekaan kita.|Kerjakan dia!";
        malayMessages[8][3] = "Rasa macam bertuah!";
        malayMessages[8][4] = "Harapnya ada bayar!";
        malayMessages[8][5] = "Tak sabar nak tengok kuda|mana yang akan menang!";
        malayMessages[8][6] = "Semangat nak tengok|bet aku mengena!";
        malayMessages[8][7] = "Bara ni|jantung bedebar-debar";
        malayMessages[8][8] = "Aku rasa aku akan menag besar!";
        malayMessages[8][9] = "Rasa macam bagus bet aku|Jom jalan!";

        // Row 9 walks through the amounts in columns 0-5: 3, 4, 5, 8, 10 and 20, the same amounts
        // as rows 3 and 4. Columns 6-9 are about running low on coins.
        englishMessages[9][0] = "Oh my, so many bets on 3";
        englishMessages[9][1] = "Wow, so many bets of 4 coin";
        englishMessages[9][2] = "Oh no, there are a lot of bets of 5";
        englishMessages[9][3] = "Everyone wants to bet on 8, it's full";
        englishMessages[9][4] = "Why are there so many bets on 10?";
        englishMessages[9][5] = "Huh, everyone wants 20 coin?";
        englishMessages[9][6] = "This is the last coin";
        englishMessages[9][7] = "Hope it works... this last coin";
        englishMessages[9][8] = "Just few coins left...";
        englishMessages[9][9] = "Hey, please machine|Give me some win";

        // Malay row 9. It keeps the amount in each of columns 0-5 matched to the English row, so
        // column 3 names 8 in both languages.
        malayMessages[9][0] = "Adoi ramainya bet kat 3";
        malayMessages[9][1] = "Waduh banyaknya bet 4 bijik";
        malayMessages[9][2] = "Alamak 5 banyaknya bet";
        malayMessages[9][3] = "Penuh semua orang nak bet 8";
        malayMessages[9][4] = "Awat ramai bet 10 ni";
        malayMessages[9][5] = "Aik semua mau 20 bijik";
        malayMessages[9][6] = "Ni last coin ni";
        malayMessages[9][7] = "Harap menjadi.. last kopek ni";
        malayMessages[9][8] = "Dah tinggai berapa bijik je ni";
        malayMessages[9][9] = "Hai tolong lah mesin|Kasi sikit";

        // Row 10 holds frustrated lines about losing and about other players betting small.
        // Columns 7 and 8 carry the same complaint in different words.
        englishMessages[10][0] = "I hate losing money";
        englishMessages[10][1] = "I feel disappointed with|my bet choices";
        englishMessages[10][2] = "This whole betting thing|just stresses me out.";
        englishMessages[10][3] = "I dont know which one To bet";
        englishMessages[10][4] = "I can't make up my mind|about what to bet on.";
        englishMessages[10][5] = "Losing bets just ruins my mood";
        englishMessages[10][6] = "I regret getting involved in gambling.";
        englishMessages[10][7] = "Frust when others bet small|lower the potential big winnings";
        englishMessages[10][8] = "Seeing others bet small|takes away the bigger wins.";

        // The blank line before column 9 does not separate this cell from row 10 in any way.
        englishMessages[10][9] = "Small bets kill the vibe, man.";

        // Malay row 10. Columns 1, 2, 4, 7 and 8 are split with '|', the same columns as in the
        // English row.
        malayMessages[10][0] = "Tak suka betul kalau kalah";
        malayMessages[10][1] = "Rasa tak yakin pulak|dengan bet aku";
        malayMessages[10][2] = "Semua beting-beting ni|bagi aku tension.";
        malayMessages[10][3] = "Dah tak tau nak bet yang mana";
        malayMessages[10][4] = "Tak boleh pilih la, celaru..|yang mana nak bet ni";
        malayMessages[10][5] = "Kalah kalu, bagi aku hilang mood";
        malayMessages[10][6] = "Menyesal aku main judi";
        malayMessages[10][7] = "Kecewa kalau kau orang main kecik|tak boleh dapat besar dah";
        malayMessages[10][8] = "Tengok kauorang bet kecik|Besar tak kan mari dah";
        malayMessages[10][9] = "Bet kecik bagi spoil, man";

        // Row 11 is a small talk exchange about whether the machine is paying out or taking money.
        // Column 0 is the two-part question, and the other columns read as replies.
        englishMessages[11][0] = "Is this machine full or|just swallowing money?";
        englishMessages[11][1] = "I don't know";
        englishMessages[11][2] = "This machine seems heavy";
        englishMessages[11][3] = "Somebody got hit earlier";
        englishMessages[11][4] = "Maybe it's hot.|It's been swallowing since earlier";
        englishMessages[11][5] = "I think it's coming soon";
        englishMessages[11][6] = "Is this machine okay?";
        englishMessages[11][7] = "Does this machine pay?";
        englishMessages[11][8] = "Swallows money";
        englishMessages[11][9] = "Considered okay";

        // Malay row 11, column for column with the English questions and replies.
        malayMessages[11][0] = "Mesin ni dah penuh ka?|Ka tengah telan duit?";
        malayMessages[11][1] = "Tak tau lah";
        malayMessages[11][2] = "Mesin ni dah berat kot";
        malayMessages[11][3] = "Tadi dah ada orang kena dah";
        malayMessages[11][4] = "Mungkin dah panas.|Sebab asyik telan dari tadi";
        malayMessages[11][5] = "Aku rasa nak datang dah ni";
        malayMessages[11][6] = "Mesin ni ok ka?";
        malayMessages[11][7] = "Mesin ni bayar tak?";
        malayMessages[11][8] = "Telan duit";
        malayMessages[11][9] = "Kira ok la";

        // Row 12 holds teasing lines aimed at other players. Every column holds a '|' except
        // column 3 in the Malay row.
        englishMessages[12][0] = "Careful now|don't go crying when you lose!";
        englishMessages[12][1] = "Looks like someone's feeling|lucky today!";
        englishMessages[12][2] = "Better hope your horse can|run faster than your mouth!";
        englishMessages[12][3] = "I'll save you a tissue for|when you lose!";
        englishMessages[12][4] = "Don't worry|Losing builds character!";
        englishMessages[12][5] = "Bring it on|I can handle the heat!";
        englishMessages[12][6] = "We'll see who's|laughing when I win!";
        englishMessages[12][7] = "I'm not afraid to take a risk,|unlike some people!";
        englishMessages[12][8] = "I'll let my winnings|do the talking for me!";
        englishMessages[12][9] = "I thrive on pressure|bring it on!";

        // Malay row 12. Column 3 is a single part here while its English counterpart is split.
        malayMessages[12][0] = "Hati-hati|Kalau kalah jangan nangis!";
        malayMessages[12][1] = "Ada orang to rasa|betuah harini!";
        malayMessages[12][2] = "Harap-harap kuda kau|laju dari mulut kau!";
        malayMessages[12][3] = "Aku bagi tisu bila kau kalah!";
        malayMessages[12][4] = "Jangan takut|Kalau kalah cuba lagi!";
        malayMessages[12][5] = "Bawak mai sini. Aku suka panasss!";
        malayMessages[12][6] = "Kita tengok siapa|gelak bila aku menang!";
        malayMessages[12][7] = "Aku tak takut,|macam sesetengah orang!";
        malayMessages[12][8] = "Aku biar kemenangan|bercakap sendiri!";
        malayMessages[12][9] = "Aku suka tekanan|mari-mari!";

        // Row 13 is about coins between players. Columns 0-3 ask for coins, columns 4-6 boast of
        // having many, and columns 7-9 turn a request down. Columns 0 and 3 are among the longest
        // texts in the table.
        englishMessages[13][0] = "Please, I just need a couple of|coins to place a bet. Anything helps.";
        englishMessages[13][1] = "Finish already, could someone|give me some.";
        englishMessages[13][2] = "Few coins to bet with. Please help!";
        englishMessages[13][3] = "I'm begging you, just a few coins|so I can join in on the fun. Please!";
        englishMessages[13][4] = "Loads of coins to spare|Swimming in 'em!";
        englishMessages[13][5] = "Deep pockets here|Money's no issue.";
        englishMessages[13][6] = "Flush with cash|Happy to share.";
        englishMessages[13][7] = "Sorry, saving my coins to be rich ;)";
        englishMessages[13][8] = "Love to help|but low on coins right now.";
        englishMessages[13][9] = "Need all my coins|for my own bets, sorry.";


        // Malay row 13 follows the same three groups by column. Column 1 holds a space just before
        // its '|', which stays in the text as it is.
        malayMessages[13][0] = "Tolong, saya nak sikit ja|untuk bet. Berapa pun takpa";
        malayMessages[13][1] = "Dah habis, boleh siapa |bagi saya sedikit.";
        malayMessages[13][2] = "Nak sikit coin untuk bet.|Tolong bantu!";
        malayMessages[13][3] = "Saya merayu, bagi la sikit|Aku pun nak seronok ni. Tolong!";
        malayMessages[13][4] = "Aku ada banyak coin|Aku tengah berenang kat dalam!";
        malayMessages[13][5] = "Poket penuh ni|Coin tak de masalah.";
        malayMessages[13][6] = "Melimpah coin|Takde maslah nak kongsi.";
        malayMessages[13][7] = "Maaf tak dapat, nak simpan|untuk menjadi kaya ;)";
        malayMessages[13][8] = "Suka nak tolong|tetapi tak de sekarang";
        malayMessages[13][9] = "Aku pun nak guna|nak main ni, maaf.";

        // Row 14 repeats the pair layout of row 0, 14 rows further on. Columns 0-1 are pair 1-2
        // and columns 8-9 are pair 1-6, and here the texts cheer a pair on instead of urging a
        // bet. By the same formula, pair k sits in row 14 + k / 5.
        englishMessages[14][0] = "Can't wait!|Horse 1 - 2 C'mon!";
        englishMessages[14][1] = "Horse 1 - 2|will be the winner for sure";
        englishMessages[14][2] = "Horse 1 - 3 Let's go! faster";
        englishMessages[14][3] = "Horse 1 - 3|Go, go, go!";
        englishMessages[14][4] = "Let's see! Horse 1 - 4 on the way";
        englishMessages[14][5] = "Horse 1 - 4 Fast and furious!";
        englishMessages[14][6] = "Horse 1 - 5 is Ready to win!";
        englishMessages[14][7] = "Horse 1 - 5|Nerve-wracking!";
        englishMessages[14][8] = "Fingers crossed!|Horse 1 - 6";
        englishMessages[14][9] = "Incredible horse will win 1 - 6";

        // Malay row 14. Column 4 is split with '|' here, while English column 4 is a single part.
        malayMessages[14][0] = "Tak sabar ni!|Kuda 1 - 2 C'mon!";
        malayMessages[14][1] = "Kuda 1 - 2|Mesti menang";
        malayMessages[14][2] = "Kuda 1 - 3 Laju! laju la sikit";
        malayMessages[14][3] = "Kuda 1 - 3|Laju, Laju, Laju!";
        malayMessages[14][4] = "Jum tengok! Kuda 1 - 4|menuju kemenangan";
        malayMessages[14][5] = "Kuda 1 - 4 Pantas dan hebat!";
        malayMessages[14][6] = "Kuda 1 - 5 Siap untuk menang!";
        malayMessages[14][7] = "Kuda 1 - 5|Nampak tegang!";
        malayMessages[14][8] = "Harapan Aku!|Kuda 1 - 6";
        malayMessages[14][9] = "Kuda luar biasa menang 1 - 6";

        // Row 15 lines up with row 1: pairs 2-3, 2-4, 2-5 and 2-6, then 3-4 in columns 8-9.
        englishMessages[15][0] = "Horse 2 - 3|Feeling good!";
        englishMessages[15][1] = "Who's leading now? Horse 2 - 3";
        englishMessages[15][2] = "In it to win it!|Horse 2 - 4";
        englishMessages[15][3] = "Horse 2 - 4 at the end";
        englishMessages[15][4] = "Horse 2 - 5|On the edge!";
        englishMessages[15][5] = "Horse 2 - 5 Awaiting the outcome!";
        englishMessages[15][6] = "Nervous! Hope for Horse 2 - 6";
        englishMessages[15][7] = "Horse 2 - 6|Run don't look back";
        englishMessages[15][8] = "Horse 3 - 4 must win|Feeling confident!";
        englishMessages[15][9] = "3 - 4 is always won!";

        // Malay row 15. Column 1 is split with '|' while the English column 1 is not.
        malayMessages[15][0] = "Kuda 2 - 3|Macam laju!";
        malayMessages[15][1] = "Siapa yang kedepan sekarang?|Kuda 2 - 3";
        malayMessages[15][2] = "Demi kemenangan!|Kuda 2 - 4";
        malayMessages[15][3] = "Kuda 2 - 4 akhirnya";
        malayMessages[15][4] = "Kuda 2 - 5|Dah dekat dah!";
        malayMessages[15][5] = "Kuda 2 - 5 Menanti kemenangan!";
        malayMessages[15][6] = "Gabra! Harap Kuda 2 - 6";
        malayMessages[15][7] = "Kuda 2 - 6|Lari jangan tengok belakang";
        malayMessages[15][8] = "Kuda 3 - 4 mesti menang|Yakin lah oi!";
        malayMessages[15][9] = "3 - 4 selalunya menang!";

        // Row 16 lines up with row 2: pairs 3-5, 3-6, 4-5 and 4-6, then 5-6 in columns 8-9.
        // Columns 3 and 7 end with a trailing space inside the string.
        englishMessages[16][0] = "Horse 3 - 5 Let's do damage|to other people!";
        englishMessages[16][1] = "3 - 5 is a strong chance!";
        englishMessages[16][2] = "Risky business! Horse 3 - 6";
        englishMessages[16][3] = "Epic showdown! Horse 3 - 6|Keep going! ";
        englishMessages[16][4] = "Game on! Horse 4 - 5 is the winner";
        englishMessages[16][5] = "Which horse will triumph?|Horse 4 - 5";
        englishMessages[16][6] = "I think winner will be..|Horse 4 - 6";
        englishMessages[16][7] = "4 - 6|See you at the end ";
        englishMessages[16][8] = "Horse 5 - 6 is the ultimate one";
        englishMessages[16][9] = "Who will cross the finish line first?|Horse 5 - 6 for sure";

        // Malay row 16. Column 3 has no trailing space, unlike English column 3.
        malayMessages[16][0] = "Kuda 3 - 5 Mari kita|kerjakan semua orang!";
        malayMessages[16][1] = "3 - 5 ada harapan ni!";
        malayMessages[16][2] = "Risiko tinggi! Kuda 3 - 6";
        malayMessages[16][3] = "Lumba epik! Kuda 3 - 6|Teruskan!";
        malayMessages[16][4] = "Game on! Kuda 4 - 5 akan jadi juara";
        malayMessages[16][5] = "Kuda mana yang akan menang?|Kuda 4 - 5";
        malayMessages[16][6] = "Rasanya pemenang adalah..|Kuda 4 - 6";
        malayMessages[16][7] = "4 - 6|Jumpa anda di akhir line";
        malayMessages[16][8] = "Kuda 5 - 6 adalah pemenang";
        malayMessages[16][9] = "Siapa akan jadi juara?|Kuda 5 - 6 pasti";

        // Row 17 covers the small amounts in the same spirit as row 3: columns 0-3 name 3 coins,
        // columns 4-7 name 4 coins and columns 8-9 name 5 coins.
        englishMessages[17][0] = "At the end 3 coin";
        englishMessages[17][1] = "The winner will be 3 coin again";
        englishMessages[17][2] = "3 coin is always";
        englishMessages[17][3] = "3 coin go go";
        englishMessages[17][4] = "4 coin is the winner";
        englishMessages[17][5] = "4 coin win";
        englishMessages[17][6] = "Pray for 4";
        englishMessages[17][7] = "Let be 4 coin win";
        englishMessages[17][8] = "5 is always the lucky one";
        englishMessages[17][9] = "5 coin at the end";

        // Malay row 17, with the amount in each column the same as in the English row.
        malayMessages[17][0] = "Akhir sekali 3 bijik";
        malayMessages[17][1] = "Pemenangnya 3 bijik lagi sekali";
        malayMessages[17][2] = "3 bijik seperti selalu";
        malayMessages[17][3] = "3 bijik go go";
        malayMessages[17][4] = "4 bijik adalah juara";
        malayMessages[17][5] = "4 bijik menang";
        malayMessages[17][6] = "Harapan untuk 4 bijik";
        malayMessages[17][7] = "Biarlah 4 bijik menang";
        malayMessages[17][8] = "5 selalu menjadi jugak";
        malayMessages[17][9] = "5 bijik akhirnya";


        // Row 18 matches the amounts of row 4 column by column. Columns 0-1 name 5, columns 2-4
        // name 8, columns 5-6 name 10 and columns 7-9 name 20.
        englishMessages[18][0] = "Pay for 5 coin";
        englishMessages[18][1] = "Came on 5 coin pay";
        englishMessages[18][2] = "I think winner x8 coin";
        englishMessages[18][3] = "8 pay day";
        englishMessages[18][4] = "Look like 8 coin win";
        englishMessages[18][5] = "No I think x10";
        englishMessages[18][6] = "10 coin c'mon";
        englishMessages[18][7] = "20 big price one";
        englishMessages[18][8] = "Go go 20x";
        englishMessages[18][9] = "Ok this time 20 coin pay";

        // Malay row 18 keeps those amounts in the same columns.
        malayMessages[18][0] = "Bayar untuk 5 bijik";
        malayMessages[18][1] = "Mari 5 bijik bayar";
        malayMessages[18][2] = "Rasanya juara x8 bijik";
        malayMessages[18][3] = "Bayaran untuk 8 harini";
        malayMessages[18][4] = "Nampak macam 8 bijik nak menang";
        malayMessages[18][5] = "Tidak, aku rasa x10";
        malayMessages[18][6] = "10 bijik mari la";
        malayMessages[18][7] = "20 bijik bayar besar";
        malayMessages[18][8] = "GO Go 20";
        malayMessages[18][9] = "Okey kali ni bayar 20 bijik";


        // Row 19 keeps row 5's amounts column for column: 30, 60, 80, 100, 125, 175, 250 and 500
        // in columns 0-7, then 1000 in columns 8 and 9.
        englishMessages[19][0] = "May be x30";
        englishMessages[19][1] = "Winner is 60 coin Win Big";
        englishMessages[19][2] = "Well sometimes x80";
        englishMessages[19][3] = "Or sometimes 100 coin";
        englishMessages[19][4] = "Win big x125";
        englishMessages[19][5] = "Win big x175";
        englishMessages[19][6] = "Win big x250";
        englishMessages[19][7] = "Win big x500";
        englishMessages[19][8] = "What about 1000 haha";
        englishMessages[19][9] = "Came onnnnnn x1000 yee haa";

        // Malay row 19, with the same amount at each column as the English row.
        malayMessages[19][0] = "Mungkin x30";
        malayMessages[19][1] = "Juara adalah 60 bijik! Menang Besar";
        malayMessages[19][2] = "Tak kadang-kadang x80";
        malayMessages[19][3] = "Atau kadang-kadang 100 bijik";
        malayMessages[19][4] = "Menang besar x125";
        malayMessages[19][5] = "Menang besar x175";
        malayMessages[19][6] = "Menang besar x250";
        malayMessages[19][7] = "Menang besar x500";
        malayMessages[19][8] = "Apa kata 1000 haha";
        malayMessages[19][9] = "Mariiiiiii x1000 yee haa";

        // Row 20 cheers single horses. Column c, for c from 0 to 5, names horse c + 1, so column 3
        // names horse 4. Columns 6-9 are about the race in general.
        englishMessages[20][0] = "Horse 1 go go!";
        englishMessages[20][1] = "Horse 2 C'mon";
        englishMessages[20][2] = "Horse 3 Speed up!";
        englishMessages[20][3] = "Horse 4 Goooo";
        englishMessages[20][4] = "Horse 5 Run run faster";
        englishMessages[20][5] = "Horse 6 SPEED UP!";
        englishMessages[20][6] = "All horse tired";
        englishMessages[20][7] = "Go, go, go!";
        englishMessages[20][8] = "Who will win?";
        englishMessages[20][9] = "Anything can happen!";

        // Malay row 20. Columns 0-5 keep the horse number c + 1 for column c.
        malayMessages[20][0] = "Kuda 1 go go!";
        malayMessages[20][1] = "Kuda 2 C'mon";
        malayMessages[20][2] = "Kuda 3 Pecut la!";
        malayMessages[20][3] = "Kuda 4 Go!";
        malayMessages[20][4] = "Kuda 5 Lari la laju sikit";
        malayMessages[20][5] = "Kuda 6 SPEED UP!";
        malayMessages[20][6] = "Semua kuda letih";
        malayMessages[20][7] = "Go, go, go!";
        malayMessages[20][8] = "Siapa yang akan menang?";
        malayMessages[20][9] = "Apa-apa boleh jadi!";

        // Row 21 holds lines spoken during a race. Column 2 repeats one word ten times across two
        // parts, and column 6 names 20.
        englishMessages[21][0] = "The most important thing|is after the corner";
        englishMessages[21][1] = "Starter horse is not important|Only finisher count!";
        englishMessages[21][2] = "C'mon C'mon C'mon C'mon C'mon|C'mon C'mon C'mon C'mon C'mon";
        englishMessages[21][3] = "Lets wait and see|Look who WIN...";
        englishMessages[21][4] = "The winner will beeee... ME";
        englishMessages[21][5] = "Three three three came on";
        englishMessages[21][6] = "Let be 20 please";
        englishMessages[21][7] = "This round something BIG";
        englishMessages[21][8] = "GO GO GO!";
        englishMessages[21][9] = "My confidence is through the roof";

        // Malay row 21. The blank line after column 6 does not affect the table.
        malayMessages[21][0] = "Yang paling penting|selepas selekoh";
        malayMessages[21][1] = "Kuda mula tak penting|Yang penting dekat last!";
        malayMessages[21][2] = "C'mon C'mon C'mon C'mon C'mon|C'mon C'mon C'mon C'mon C'mon";
        malayMessages[21][3] = "Kita tengok ja|Siapa yang MENANG...";
        malayMessages[21][4] = "Pemenangnyanya ialah... AKU";
        malayMessages[21][5] = "Tiga tiga tiga bijik...|GO GO";
        malayMessages[21][6] = "Harap-harap 20 bijik";

        malayMessages[21][7] = "Sesuatu yang BESAR bakal terjadi";
        malayMessages[21][8] = "GO GO GO!";
        malayMessages[21][9] = "Keyakinan aku tinggi mengunung";

        // Row 22 holds tense or despairing lines during a race. Column 5 names 3 coins.
        englishMessages[22][0] = "Every time race I panic";
        englishMessages[22][1] = "I can feel the tension building|with each horse";
        englishMessages[22][2] = "If not win this time|I have to go";
        englishMessages[22][3] = "Mmmm the tension is|almost unbearable";
        englishMessages[22][4] = "No one will win this round";
        englishMessages[22][5] = "Dont be excited. 3 coin coming";
        englishMessages[22][6] = "We all need to stop|play this machine";
        englishMessages[22][7] = "This machine is suck";
        englishMessages[22][8] = "I already lose a lot|Give me win this time";
        englishMessages[22][9] = "Please helpppp!!!";

        // Malay row 22. It splits columns 1, 2, 3, 4, 5, 6 and 8 with '|', a different set of
        // columns from the English row.
        malayMessages[22][0] = "Setiap kali kuda lari aku gabra";
        malayMessages[22][1] = "Dapat rasa ketegangan.|Setiap seko seko kuda";
        malayMessages[22][2] = "Jika tak menang kali ini|Aku belah";
        malayMessages[22][3] = "Mmmm tension ini|macam nak out";
        malayMessages[22][4] = "Tidak ada yang akan|menang pusingan ini";
        malayMessages[22][5] = "Jangan semangat sangat.|3 bijik akan datang";
        malayMessages[22][6] = "Kita semua kena berenti|main mesin ini";
        malayMessages[22][7] = "Mesin ini payah";
        malayMessages[22][8] = "Aku rugi banyak ni..|bagi la menang kali ini";
        malayMessages[22][9] = "Tolong laaa!!!";

        // Row 23 holds cheerful and hopeful lines. Columns 0, 2, 3, 5 and 6 are split with '|'.
        englishMessages[23][0] = "I still have a chance!|I'm hoping for a comeback";
        englishMessages[23][1] = "Maybe luck will turn in your favor";
        englishMessages[23][2] = "There's still hope for a win|I'm not giving up";
        englishMessages[23][3] = "This race is circle.|You will win soon";
        englishMessages[23][4] = "Most important thing is FUN right?";
        englishMessages[23][5] = "We bet, we win, we lose,|WE HAPPY!";
        englishMessages[23][6] = "Nothing can let me down|I'm in my own world";
        englishMessages[23][7] = "Who cares if I lose";
        englishMessages[23][8] = "I will win and buy what I want";
        englishMessages[23][9] = "This will be a great memory";

        // Malay row 23. Columns 8 and 9 are split here, while their English counterparts are
        // single parts.
        malayMessages[23][0] = "Masih ada peluang!|Harap bangkit balik";
        malayMessages[23][1] = "Mungkin nasib berpihak pada kau";
        malayMessages[23][2] = "Masih ada harapan|Aku tak akan menyerah";
        malayMessages[23][3] = "Perlumbaan ini nasib.|Kau akan menang pulak nanti";
        malayMessages[23][4] = "Yang penting SERONOK, betul?";
        malayMessages[23][5] = "Kita bertaruh, kita menang,|kita kalah, KITA SYOK!";
        malayMessages[23][6] = "Tak ada yang buat aku kecewa|Dalam dunia aku sendiri";
        malayMessages[23][7] = "Siapa peduli kalau kalah";
        malayMessages[23][8] = "Aku akan menang dan|beli apa yang aku mau";
        malayMessages[23][9] = "Ini akan menjadi|kenangan yang best";

        // Row 24 holds loose remarks with no shared subject. Columns 3 and 4 hold runs of symbol
        // characters that are stored and shown literally. If any code ever passes these texts
        // through a format routine such as String.format, the '%' in them would be read as the
        // start of a format specifier.
        englishMessages[24][0] = "Next time we race dog!";
        englishMessages[24][1] = "This horse racing machine|make be broke today";
        englishMessages[24][2] = "I play since 1990";
        englishMessages[24][3] = "Nostalgia horce racing machine $#%";
        englishMessages[24][4] = "&*^$%";
        englishMessages[24][5] = "Zzzzzzzzzz";
        englishMessages[24][6] = "I still not sleep from last night";
        englishMessages[24][7] = "After this lets go snooker";
        englishMessages[24][8] = "MOney is gone! Cannot eat today";
        englishMessages[24][9] = "After this lose,|just watch others people play ;(";

        // Malay row 24. Columns 3 and 4 carry the same symbol runs as the English cells.
        malayMessages[24][0] = "Lain kali kita lumba anjing!";
        malayMessages[24][1] = "Mesin kuda ini|buat aku bangkrup hari ini";
        malayMessages[24][2] = "Aku main sejak tahun 1990";
        malayMessages[24][3] = "Kenangan mesin kuda $#%";
        malayMessages[24][4] = "&*^$%";
        malayMessages[24][5] = "Zzzzzzzzzz";
        malayMessages[24][6] = "Aku belum tidur sejak semalam";
        malayMessages[24][7] = "Lepas ini jom pergi snooker pulak";
        malayMessages[24][8] = "Duit dah habis!|Tak boleh makan hari ini";
        malayMessages[24][9] = "Selepas kalah,|tengok orang main je ;(";

        // Row 25 is banter about skipping work or being on a break. Columns 0, 2 and 9 are the
        // ones built as two parts in the Malay row as well.
        englishMessages[25][0] = "I'm not working today|I apply on leave";
        englishMessages[25][1] = "Today I got MC";
        englishMessages[25][2] = "Could everyone who are working|Stop play and go to work";
        englishMessages[25][3] = "Just wake up from sleep";
        englishMessages[25][4] = "I got some FREE time";
        englishMessages[25][5] = "My bos dont know";
        englishMessages[25][6] = "This is a break time man";
        englishMessages[25][7] = "You all NOT working?";
        englishMessages[25][8] = "Go to work! people";
        englishMessages[25][9] = "Your BOS call for you! Stop horsing";

        // Malay row 25, column for column with the English lines about work.
        malayMessages[25][0] = "Hari ini tak kerja|Ambil cuti";
        malayMessages[25][1] = "Hari ini saya cuti sakit";
        malayMessages[25][2] = "Siapa bekerja sekarang|Tolong Berhenti main. Pigi kerja";
        malayMessages[25][3] = "Aku baru bangun tidur";
        malayMessages[25][4] = "Saya tengah free ni";
        malayMessages[25][5] = "Bos saya tak tahu";
        malayMessages[25][6] = "Ini waktu rehat bro";
        malayMessages[25][7] = "Kau orang semua TAK kerja ka?";
        malayMessages[25][8] = "Pergi kerja! la oi";
        malayMessages[25][9] = "BOS kau panggil tu!|Berhenti main kuda";

        // Row 26 is a question-and-reply exchange about how long people have played and whether
        // the machine pays. Column 0 is split into two parts.
        englishMessages[26][0] = "How long you been play|In this machine";
        englishMessages[26][1] = "I just enter";
        englishMessages[26][2] = "I'm here quite sometimes";
        englishMessages[26][3] = "Do anybody win big before?";
        englishMessages[26][4] = "Is this machine pay a lot?";
        englishMessages[26][5] = "Is this machine eat coin only?";
        englishMessages[26][6] = "We all going to lost";
        englishMessages[26][7] = "It will pay someone|Those lucky one";
        englishMessages[26][8] = "Someone will win|Big or small not sure";
        englishMessages[26][9] = "The machine always pay!";

        // Malay row 26. Columns 0, 3, 7 and 8 are split with '|'.
        malayMessages[26][0] = "Berapa lama kamu main|mesin ini";
        malayMessages[26][1] = "Baru masuk";
        malayMessages[26][2] = "Saya di sini lama dah";
        malayMessages[26][3] = "Ada siapa menang besar|sebelum ini?";
        malayMessages[26][4] = "Mesin ini bayar banyak?";
        malayMessages[26][5] = "Mesin ini telan duit ja ka?";
        malayMessages[26][6] = "Kita semua akan kalah";
        malayMessages[26][7] = "Dia akan bayar jugak|Tengok nasib la";
        malayMessages[26][8] = "Mesti ada yang menang|Besar kecil tidak pasti";
        malayMessages[26][9] = "Mesin ini selalu bayar!";

        // Row 27 holds claims about whether the machine is full of coins or has already paid out.
        englishMessages[27][0] = "The machine is full of coin!";
        englishMessages[27][1] = "The machine is empty.|Someone already win big";
        englishMessages[27][2] = "I see someone win big before";
        englishMessages[27][3] = "No body win big here.|Not yet";
        englishMessages[27][4] = "This machine is HOT";
        englishMessages[27][5] = "If I win|I will give some to everybody";
        englishMessages[27][6] = "Are you sure?";
        englishMessages[27][7] = "This machine suck money";
        englishMessages[27][8] = "I think this machine has|money a lot there";
        englishMessages[27][9] = "Just wait for the machine flush!";

        // Malay row 27, column for column with the English row.
        malayMessages[27][0] = "Mesin ini penuh dengan coin!";
        malayMessages[27][1] = "Mesin ini dah kosong.|Ada orang menang besar tadi";
        malayMessages[27][2] = "Aku tengok ada orang|menang besar tadi";
        malayMessages[27][3] = "Tidak ada yang menang besar|di sini. Belum lagi";
        malayMessages[27][4] = "Mesin ini PANAS";
        malayMessages[27][5] = "Kalau aku menang|Aku bagi semua orang sikit coin";
        malayMessages[27][6] = "Betul kaaa?";
        malayMessages[27][7] = "Mesin ini makan duit";
        malayMessages[27][8] = "Rasanya mesin ini ada|banyak duit kat dalam";
        malayMessages[27][9] = "Tunggu mesin ni cuci!";

        // Row 28 repeats the pair layout of row 0, 28 rows on, with results in place of bets. For
        // example, pair 1-4 is at columns 4 and 5 in rows 0, 14 and 28 alike.
        englishMessages[28][0] = "Congrat 1 - 2 winners!";
        englishMessages[28][1] = "Ahhh I miss 1 - 2 bet";
        englishMessages[28][2] = "You win 1 - 3 Let's take your coin!";
        englishMessages[28][3] = "I should bet 1 - 3|Shit!";
        englishMessages[28][4] = "1 - 4 again?";
        englishMessages[28][5] = "Ok you win 1 - 4|Better luck race";
        englishMessages[28][6] = "Horse 1 - 5 worked!";
        englishMessages[28][7] = "Take your coin faster 1 - 5";
        englishMessages[28][8] = "How many people win 1 - 6?";
        englishMessages[28][9] = "I win 1 - 6";

        // Malay row 28. Column 2 is a single part in both languages, though it holds two
        // sentences.
        malayMessages[28][0] = "Tahniah pemenang 1 - 2!";
        malayMessages[28][1] = "Ahhh terlepas bet 1 - 2";
        malayMessages[28][2] = "Siapa menang 1 - 3 Ambil coin anda!";
        malayMessages[28][3] = "Patutnya aku bet 1 - 3|Babi!";
        malayMessages[28][4] = "1 - 4 lagi?";
        malayMessages[28][5] = "Ok kau menang 1 - 4|Tunggu race seterusnya";
        malayMessages[28][6] = "Kuda 1 - 5 berjaya!";
        malayMessages[28][7] = "Ambil coin anda cepat 1 - 5";
        malayMessages[28][8] = "Berapa ramai yang menang 1 - 6?";
        malayMessages[28][9] = "Saya menang 1 - 6";

        // Row 29 lines up with rows 1 and 15: pairs 2-3, 2-4, 2-5 and 2-6, then 3-4 in columns
        // 8-9.
        englishMessages[29][0] = "Who win 2 - 3!";
        englishMessages[29][1] = "Me got 2 - 3";
        englishMessages[29][2] = "Its good I bet 2 - 4";
        englishMessages[29][3] = "NO NOT 2 - 4";
        englishMessages[29][4] = "Winner 2 - 5 excellent work!";
        englishMessages[29][5] = "2 - 5... I dont see it coming!";
        englishMessages[29][6] = "2 - 6 Win!";
        englishMessages[29][7] = "I'm proud owner of 2 - 6 bet";
        englishMessages[29][8] = "I got 3 - 4|Nobody take my coin!";
        englishMessages[29][9] = "3 - 4 is mine";

        // Malay row 29, with the same pair at each column as the English row.
        malayMessages[29][0] = "Siapa yang menang 2 - 3!";
        malayMessages[29][1] = "Aku menang 2 - 3";
        malayMessages[29][2] = "Nasib aku bet 2 - 4";
        malayMessages[29][3] = "LA JANGAN LA 2 - 4";
        malayMessages[29][4] = "Pemenang 2 - 5 bagus bagus!";
        malayMessages[29][5] = "2 - 5... Aku tak sangka!";
        malayMessages[29][6] = "2 - 6 Menang! YEYYY";
        malayMessages[29][7] = "Akulah pemenag 2 - 6 bet";
        malayMessages[29][8] = "Aku dapat 3 - 4|Jangan ambil coin aku!";
        malayMessages[29][9] = "3 - 4 aku punya";

        // Row 30 lines up with rows 2 and 16: pairs 3-5, 3-6, 4-5 and 4-6, then 5-6 in columns
        // 8-9.
        englishMessages[30][0] = "YES 3 - 5|Let's do again!";
        englishMessages[30][1] = "3 - 5 is suck!";
        englishMessages[30][2] = "Excellent win! Horse 3 - 6";
        englishMessages[30][3] = "3 - 6 winner go ahead!";
        englishMessages[30][4] = "Ok good win! Horse 4 - 5";
        englishMessages[30][5] = "4 - 5 TAKE COIN!";
        englishMessages[30][6] = "Oh 4 - 6|Is it win big?";
        englishMessages[30][7] = "4 - 6|Who else win";
        englishMessages[30][8] = "Who win 5 - 6?|Show off";
        englishMessages[30][9] = "I win 5 - 6";

        // Malay row 30. Columns 0, 6, 7 and 8 are split with '|', the same columns as in English.
        malayMessages[30][0] = "YES 3 - 5|Jum repeat lagi!";
        malayMessages[30][1] = "3 - 5 macam babi!";
        malayMessages[30][2] = "Kemenangan best! Kuda 3 - 6";
        malayMessages[30][3] = "3 - 6 menang jom ambik!";
        malayMessages[30][4] = "Ok bagus! Kuda 4 - 5";
        malayMessages[30][5] = "4 - 5 AMBIK COIN!";
        malayMessages[30][6] = "Oh 4 - 6|Banyak ka kena?";
        malayMessages[30][7] = "4 - 6|Sapa lagi menang";
        malayMessages[30][8] = "Sapa menang 5 - 6?|Belagak";
        malayMessages[30][9] = "Aku menang 5 - 6";

        // Row 31 covers winning the small amounts. Columns 0-3 name 3 coins, columns 4-6 name 4
        // coins, column 7 is about small bets in general, and columns 8-9 name 5 coins. This
        // grouping matches row 3 closely.
        englishMessages[31][0] = "Win 3 coin again";
        englishMessages[31][1] = "3 coin again and again";
        englishMessages[31][2] = "Win 3 coin|Yaayyyy";
        englishMessages[31][3] = "Who bet 3! Its Suck!";
        englishMessages[31][4] = "4 coins is the winner";
        englishMessages[31][5] = "WIN 4 COIN";
        englishMessages[31][6] = "4 coin win|I like it ;)";
        englishMessages[31][7] = "Who bet small..|c'mon man";
        englishMessages[31][8] = "5 win is predicted";
        englishMessages[31][9] = "5 coin winner|I KNOW IT";

        // Malay row 31, with the same amount at each column.
        malayMessages[31][0] = "Menang 3 bijik lagi";
        malayMessages[31][1] = "Lagi lagi 3 bijik";
        malayMessages[31][2] = "menang 3 bijik|Yaayyyy";
        malayMessages[31][3] = "Siapa bet 3! Lingkup!";
        malayMessages[31][4] = "4 bijik adalah juara";
        malayMessages[31][5] = "MENANG 4 BIJIK";
        malayMessages[31][6] = "4 bijik menang|Aku suka ;)";
        malayMessages[31][7] = "Sapa tikam kecik..|c'mon man";
        malayMessages[31][8] = "5 menang dah agak";
        malayMessages[31][9] = "5 bijik menang|AKU TAU DAH";

        // Row 32 covers winning the middle amounts. Column 0 names 5, column 1 names 3, 4 and 5,
        // columns 2-4 name 8, columns 5-6 name 10 and columns 7-9 name 20, the same layout as row
        // 4.
        englishMessages[32][0] = "YESS 5 WIN";
        englishMessages[32][1] = "Those bet 3 4 5|Can quit hehe!";
        englishMessages[32][2] = "I bet 8 coin|And its correct!";
        englishMessages[32][3] = "8 coin pay day";
        englishMessages[32][4] = "As expected!|8 is the lucky no!";
        englishMessages[32][5] = "Hurrayy 10x win";
        englishMessages[32][6] = "10 coin yesssss";
        englishMessages[32][7] = "WOW 20x";
        englishMessages[32][8] = "HAHA 20x|Yeeee Haaaaaa";
        englishMessages[32][9] = "Where can get PAY 20 ;)";

        // Malay row 32, with the same amount at each column as the English row.
        malayMessages[32][0] = "YESS 5 BIJIK";
        malayMessages[32][1] = "Siapa bet 3 4 5|Boleh belah hehe!";
        malayMessages[32][2] = "Aku bet 8 bijik|Dan tepat!";
        malayMessages[32][3] = "8 bijik bayar";
        malayMessages[32][4] = "Seperti dijangka!|8 nombor betuah!";
        malayMessages[32][5] = "Hurrayy 10x menang";
        malayMessages[32][6] = "10 bijik yesssss";
        malayMessages[32][7] = "WOW 20x";
        malayMessages[32][8] = "HAHA 20x|Yeeee Haaaaaa";
        malayMessages[32][9] = "Mana nak dapat oi BAYAR 20 ;)";

        // Row 33 names the large wins in the same column order as rows 5 and 19: 30 through 500 in
        // columns 0-7, then 1000 in columns 8 and 9.
        englishMessages[33][0] = "Give me 30!|Ok I accept it";
        englishMessages[33][1] = "Wow got 60|Wonderful!";
        englishMessages[33][2] = "Ha ha ha got 80";
        englishMessages[33][3] = "BIG WIN 100";
        englishMessages[33][4] = "BIG WIN 125";
        englishMessages[33][5] = "RARE WIN x175";
        englishMessages[33][6] = "RARE WIN 250";
        englishMessages[33][7] = "RARE WIN 500";
        englishMessages[33][8] = "JACKPOT 1000|Ho ho ho ;)";
        englishMessages[33][9] = "HAH! 1000";

        // Malay row 33. Columns 8 and 9 are word for word the same as in English.
        malayMessages[33][0] = "Bagi aku 30!|Aku terima saja";
        malayMessages[33][1] = "Wow dapat 60|Cantikkk!";
        malayMessages[33][2] = "Ha ha ha dapat 80";
        malayMessages[33][3] = "MENANG BESAR 100";
        malayMessages[33][4] = "MENANG BESAR 125";
        malayMessages[33][5] = "JARANG MENANG x175";
        malayMessages[33][6] = "JARANG MENANG 250";
        malayMessages[33][7] = "JARANG MENANG 500";
        malayMessages[33][8] = "JACKPOT 1000|Ho ho ho ;)";
        malayMessages[33][9] = "HAH! 1000";

        // Row 34 is the after-race match of row 6: FINISHER, SPRINTER and STARTER in columns 0-2
        // and 5R in columns 3-4, in the same order. Columns 5-9 are general remarks on the result.
        englishMessages[34][0] = "The FINISHER! is correct";
        englishMessages[34][1] = "SPRINTER horse is bad";
        englishMessages[34][2] = "STARTER horse become winner!";
        englishMessages[34][3] = "Look at 5R|Its wierd";
        englishMessages[34][4] = "Cannot use 5R";
        englishMessages[34][5] = "Very confusing result";
        englishMessages[34][6] = "This is so predictable";
        englishMessages[34][7] = "It's done|What's next?";
        englishMessages[34][8] = "Anyway, let's move on|to the next race";
        englishMessages[34][9] = "Enough";

        // Malay row 34, keeping the uppercase names at the same columns.
        malayMessages[34][0] = "FINISHER! betul la";
        malayMessages[34][1] = "Kuda SPRINTER tak laju pun";
        malayMessages[34][2] = "Kuda STARTER menang oi!";
        malayMessages[34][3] = "Tengok 5R|Pelik";
        malayMessages[34][4] = "5R tak boleh pakai";
        malayMessages[34][5] = "Keputusan yang pelik";
        malayMessages[34][6] = "Semua sudah dijangka";
        malayMessages[34][7] = "Dah selesai dah|Apa cerita lagi";
        malayMessages[34][8] = "Apa-apa pun jom next race";
        malayMessages[34][9] = "Sudahlah";

        // From row 35 on, each English cell is written right next to its Malay cell. The indexes
        // work the same as in the earlier rows, where each language was written as a block. Row 35
        // holds lines about winning a little after a long wait.
        englishMessages[35][0] = "Finally won";
        malayMessages[35][0] = "Menang jugak akhirnya";

        // Each pair of writes fills the same [35][c] slot in both tables, so the blank lines
        // between pairs only group the source text.
        englishMessages[35][1] = "Waited so long to win";
        malayMessages[35][1] = "Tunggu punya lama nak menang pun";

        englishMessages[35][2] = "Just a little victory";
        malayMessages[35][2] = "Jadi lah sikit";

        englishMessages[35][3] = "As long as I got some";
        malayMessages[35][3] = "Janji masyuk";

        englishMessages[35][4] = "If don't pay, it's even worse";
        malayMessages[35][4] = "Kalau tak bayar teruih lagi parah";

        englishMessages[35][5] = "Even getting a little is okay";
        malayMessages[35][5] = "Dapat sikit pun jadilah";

        englishMessages[35][6] = "Very little. Not worth the bet";
        malayMessages[35][6] = "Sikit bebenor. bet lagi banyak";

        // Kept exactly as written. The texts are stored verbatim and nothing here checks their
        // spelling.
        englishMessages[35][7] = "I'm rich, I'm ric";
        malayMessages[35][7] = "Aku kaya aku kaya";

        englishMessages[35][8] = "Luck is on my side... sorry, friends";
        malayMessages[35][8] = "Nasib menyebelahi aku...|sorry na kawan kawan";

        englishMessages[35][9] = "Who got this?";
        malayMessages[35][9] = "Sapa kena ni";


        // Row 36 is about coins paying out and winners collecting them. Columns 0, 3, 4, 5, 7 and
        // 8 are split with '|' in both languages.
        englishMessages[36][0] = "Okay, good.|At least there's a winner";
        malayMessages[36][0] = "Ok bagus-bagus.|Sekurang-kurangnya ada pemenang";

        englishMessages[36][1] = "Where to find like this";
        malayMessages[36][1] = "Mana nak cari";

        englishMessages[36][2] = "Wow, who win big here?";
        malayMessages[36][2] = "Wow siapa kena banyak ni";

        englishMessages[36][3] = "Move aside a bit, move..|want to grab my coins";
        malayMessages[36][3] = "Tepi sikit, tepi..|nak ambik coin aku";

        englishMessages[36][4] = "Wait a moment,|a lot of coins are falling";
        malayMessages[36][4] = "Tunggu kejap ya,|banyak ni coin jatuh";

        englishMessages[36][5] = "Phew, relieved...|Finally got some.";
        malayMessages[36][5] = "Aduh lega...|Akhirnya dapat jugak";

        englishMessages[36][6] = "Who would have thought of winning?";
        malayMessages[36][6] = "Sapa sangka nak menang";

        englishMessages[36][7] = "The machine is empty now,|let's go";
        malayMessages[36][7] = "Mesin dah kosong,|jom belah";

        englishMessages[36][8] = "Little by little,|eventually it adds up";
        malayMessages[36][8] = "Sikit-sikit|lama lama jadi bukit";

        englishMessages[36][9] = "Winning... you can talk";
        malayMessages[36][9] = "Menang... bolah la cakap";


        // Row 37 holds one-word exclamations. Columns 0-4 are joyful and columns 5-9 are dismayed.
        // The cells are paired by index, not by exact translation; column 0, for example, holds
        // different words in the two languages.
        englishMessages[37][0] = "Yesssssss";
        malayMessages[37][0] = "Okkkkkkk";

        englishMessages[37][1] = "Wooooo!";
        malayMessages[37][1] = "Wooooo!";

        englishMessages[37][2] = "Cha-ching";
        malayMessages[37][2] = "Ka-ching";

        englishMessages[37][3] = "Hip-hip-hooray";
        malayMessages[37][3] = "Hip-hip-hooray";

        englishMessages[37][4] = "Jackpot";
        malayMessages[37][4] = "Jackpot";

        englishMessages[37][5] = "Ow Noooo";
        malayMessages[37][5] = "Oh tidak";

        englishMessages[37][6] = "Darn";
        malayMessages[37][6] = "Alamak";

        englishMessages[37][7] = "Auchh";
        malayMessages[37][7] = "Aduh";

        englishMessages[37][8] = "Bummer";
        malayMessages[37][8] = "Malang";

        englishMessages[37][9] = "Rats";
        malayMessages[37][9] = "Babi";

        // Row 38 holds lines about losing coins. Column 3 names 100 coins in both languages.
        englishMessages[38][0] = "Okay, let's try again";
        malayMessages[38][0] = "Ok kita try lagi sekali";

        englishMessages[38][1] = "Loss!";
        malayMessages[38][1] = "Lugi la";

        englishMessages[38][2] = "I'm bankrupt";
        malayMessages[38][2] = "Aku dah bankrup";

        englishMessages[38][3] = "100 coins gone...|all disappeared";
        malayMessages[38][3] = "100 coin habis..|semua lesap";

        englishMessages[38][4] = "If it's always like this,|it's bad";
        malayMessages[38][4] = "Kalau macam ni selalu.|parah";

        englishMessages[38][5] = "Not winning at all";
        malayMessages[38][5] = "Tak menang pun";

        englishMessages[38][6] = "Totally empty";
        malayMessages[38][6] = "Kosong teruih";

        englishMessages[38][7] = "This is too much";
        malayMessages[38][7] = "Ini dah melampau ni";

        englishMessages[38][8] = "This machine is crazy.|Swallows money";
        malayMessages[38][8] = "Mesin gila.|Telan duit";

        englishMessages[38][9] = "I haven't won since beginning";
        malayMessages[38][9] = "Aku tak menang dari tadi";

        // Row 39 holds complaints aimed at the machine or at other players.
        englishMessages[39][0] = "Why keep silent?";
        malayMessages[39][0] = "Apa diam saja";

        englishMessages[39][1] = "Just pay a little.";
        malayMessages[39][1] = "Bayar ciput";

        englishMessages[39][2] = "Don't be a loser";
        malayMessages[39][2] = "Jangan jadi pengalah";

        englishMessages[39][3] = "Always you guys!";
        malayMessages[39][3] = "Asyik-asyik kau orang!";

        englishMessages[39][4] = "This isn't fair";
        malayMessages[39][4] = "Ini tak adil";

        englishMessages[39][5] = "This machine is biased";
        malayMessages[39][5] = "Mesin ni pilih kasih";

        englishMessages[39][6] = "Aik, lost again";
        malayMessages[39][6] = "Aik, kalah lagi";

        englishMessages[39][7] = "Had so many bets...|In the end, still lost";
        malayMessages[39][7] = "Bet punya banyak...|Last last kalah jugak";

        englishMessages[39][8] = "Oh dear, machine... please help";
        malayMessages[39][8] = "Aduhai mesin... tolong la";

        englishMessages[39][9] = "When will I win?";
        malayMessages[39][9] = "Hai bila nak kena ni";

        // Row 40 is about coins dropping and starting the next race. Columns 5, 7, 8 and 9 turn
        // toward a new race or new odds.
        englishMessages[40][0] = "Just a few coins falling";
        malayMessages[40][0] = "Jatuh pun dua tiga bijik ja";

        englishMessages[40][1] = "It's exciting to watch|the coins fall";
        malayMessages[40][1] = "Syok tengok coin jatuh";

        englishMessages[40][2] = "Grab your coins quickly";
        malayMessages[40][2] = "Ambik coin kau cepat";

        englishMessages[40][3] = "The coins falling are|like a shower of sparks";
        malayMessages[40][3] = "Berasap coin jatuh";

        englishMessages[40][4] = "Where's the owner of this|money? Take your money";
        malayMessages[40][4] = "Mana tuan punya duit ni?|Ambik la duit kau";

        englishMessages[40][5] = "Let's forget about this result.|Let's start new";
        malayMessages[40][5] = "Kita lupakan result ni.|Jom start baru";

        englishMessages[40][6] = "Waited for so long";
        malayMessages[40][6] = "Dah tunggu lama ni";

        englishMessages[40][7] = "Let's start a new race";
        malayMessages[40][7] = "Jom kita start race baru";

        englishMessages[40][8] = "Come on, New odds";
        malayMessages[40][8] = "Mari-mari jom New odds";

        englishMessages[40][9] = "Alright, let's go";
        malayMessages[40][9] = "Dah lah tu.. jom";

        // Row 41 is about waiting for a long coin payout to finish. Columns 1, 6 and 8 speak of
        // the machine being struck or of taking the coins.
        englishMessages[41][0] = "Clink cling cling, the sound|of coins, ha ha, so good";
        malayMessages[41][0] = "Clink cling cling bunyi coin|ha ha sedap dengar";

        englishMessages[41][1] = "Already punch the machine|almost ten times";
        malayMessages[41][1] = "Hentak mechine dah dekat|sepuluh kali ni";

        englishMessages[41][2] = "Who owns all these coins|Take it fast";
        malayMessages[41][2] = "Coin siapa ni|Ambil la cepat";

        englishMessages[41][3] = "Hey, it's taking so long..|Who got this big?";
        malayMessages[41][3] = "Woi lamanya..|Sapa dapat banyak ni";

        englishMessages[41][4] = "Can't wait for these coins,|it's distracting";
        malayMessages[41][4] = "Nak menungu coin ni siap,|satu keja pulak";

        englishMessages[41][5] = "The moment everyone's been|waiting for. Enjoy it";
        malayMessages[41][5] = "Masa yang dinanti-nanti.|Enjoy la";

        englishMessages[41][6] = "Don't hit the machine.|It might jam later";
        malayMessages[41][6] = "Jangan la ketuk mesin. Jem nanti";

        englishMessages[41][7] = "The coins are hot";
        malayMessages[41][7] = "Panas ja coin ni.. kau tau";

        englishMessages[41][8] = "Whosever it is, If I can,|I'll take it already";
        malayMessages[41][8] = "Sapa punya ni, kalau boleh ambik,|Dah lama aku ambik";

        englishMessages[41][9] = "Been waiting For so long...|let's try New odds";
        malayMessages[41][9] = "Lama menunggu ni... |Jom start new odds";

        // Row 42 holds short congratulations for another player.
        englishMessages[42][0] = "Well done";
        malayMessages[42][0] = "Pandai kau main";

        englishMessages[42][1] = "Congratulations";
        malayMessages[42][1] = "Tahniah";

        englishMessages[42][2] = "Great job";
        malayMessages[42][2] = "Bagus la";

        englishMessages[42][3] = "Excellent";
        malayMessages[42][3] = "Cantikk";

        englishMessages[42][4] = "Impressive";
        malayMessages[42][4] = "Memberangsangkan";

        englishMessages[42][5] = "You rock";
        malayMessages[42][5] = "Kau memang dasyat";

        englishMessages[42][6] = "Looks like you're happy";
        malayMessages[42][6] = "Happy nampak";

        englishMessages[42][7] = "I'm glad for you";
        malayMessages[42][7] = "Aku tumpang seronok untuk kau";

        englishMessages[42][8] = "Tonight, sleep soundly";
        malayMessages[42][8] = "Malam ni tidur lena";

        englishMessages[42][9] = "It's nice to win, isn't it?";
        malayMessages[42][9] = "Syok la menang";

        // Row 43 holds short consoling lines for a player who lost.
        englishMessages[43][0] = "It's okay";
        malayMessages[43][0] = "Tak apa sabar";

        englishMessages[43][1] = "Don't worry";
        malayMessages[43][1] = "Jangan bimbang";

        englishMessages[43][2] = "Better luck next time";
        malayMessages[43][2] = "Nasib baik lain hari";

        englishMessages[43][3] = "Take it easy";
        malayMessages[43][3] = "Ambik mudah saja";

        englishMessages[43][4] = "Hang in there";
        malayMessages[43][4] = "Bertahan selagi mampu";

        englishMessages[43][5] = "Tomorrow is another day";
        malayMessages[43][5] = "Esok-esok boleh menang";

        englishMessages[43][6] = "It's just a game";
        malayMessages[43][6] = "Ni game saja";

        englishMessages[43][7] = "Don't give up";
        malayMessages[43][7] = "Jangan putus asa";

        englishMessages[43][8] = "Be patient";
        malayMessages[43][8] = "Sabar";

        englishMessages[43][9] = "Just Relax";
        malayMessages[43][9] = "Relax la";

        // Row 44 holds short frustrated outbursts after a loss.
        englishMessages[44][0] = "Oh, not again!";
        malayMessages[44][0] = "Amende, lagi sekali";

        englishMessages[44][1] = "I can't believe it!";
        malayMessages[44][1] = "Macam tak percaya";

        englishMessages[44][2] = "This is so frustrating!";
        malayMessages[44][2] = "Frust gila macamni";

        englishMessages[44][3] = "Seriously?";
        malayMessages[44][3] = "Serious?";

        englishMessages[44][4] = "I give up!";
        malayMessages[44][4] = "Akuj give up!";

        englishMessages[44][5] = "What a disaster!";
        malayMessages[44][5] = "Mala petaka";

        englishMessages[44][6] = "Not fair! huhu";
        malayMessages[44][6] = "Tak adil huhu";

        englishMessages[44][7] = "I'm so done!";
        malayMessages[44][7] = "Tak nak dah";

        englishMessages[44][8] = "This is ridiculous!";
        malayMessages[44][8] = "Ini dah gila!";

        englishMessages[44][9] = "Why me?";
        malayMessages[44][9] = "Kenapa aku?";

        // Row 45 is a question at column 0 about what players think of the game, with replies in
        // columns 1-9. Columns 1-4 and 8 are favourable, and columns 5, 6 and 9 are not.
        englishMessages[45][0] = "What's your opinion about|this game?";
        malayMessages[45][0] = "Apa pendapat kau tentang game ni?";

        englishMessages[45][1] = "I like it";
        malayMessages[45][1] = "Aku suka";

        englishMessages[45][2] = "It's alright";
        malayMessages[45][2] = "Boleh la";

        englishMessages[45][3] = "Fun, nostalgic vibes.";
        malayMessages[45][3] = "Syok syok. Nostalgia datang balik.";

        englishMessages[45][4] = "Everything's fine. It's great.";
        malayMessages[45][4] = "Semua ok ja. best";

        englishMessages[45][5] = "I don't like it";
        malayMessages[45][5] = "Aku tak suka";

        englishMessages[45][6] = "Hard to win";
        malayMessages[45][6] = "Susah nak menang";

        englishMessages[45][7] = "Yeah, if you win too often,|it gets boring quickly";
        malayMessages[45][7] = "Itu memang la. Kalau kerap|sangat menang kau bosan cepat";

        englishMessages[45][8] = "Since I started playing,|this game is good. THE BEST";
        malayMessages[45][8] = "Selama aku start main,|Game ni ok. BEST";

        englishMessages[45][9] = "I don't think this|game is that great.";
        malayMessages[45][9] = "Aku rasa game ni tak best sangat";

        // Row 46 is about coins between players. Column 0 asks how to request coins and column 1
        // answers, column 2 asks how to give coins and column 3 answers, and columns 4-9 are
        // requests and replies.
        englishMessages[46][0] = "How to ask for coins?";
        malayMessages[46][0] = "Macam mana nak mintak coin ha?";

        englishMessages[46][1] = "Click on any user and|request for a coin";
        malayMessages[46][1] = "Klik kat mana-mana user|dan mintak la";

        englishMessages[46][2] = "How to donate coins to someone?";
        malayMessages[46][2] = "Macam mana nak sedekah coin|kat orang?";

        englishMessages[46][3] = "Click on any user and|choose how many coins to give";
        malayMessages[46][3] = "Klik kat mana-mana user dan|Pilih berapa coin nak bagi";

        englishMessages[46][4] = "Hello, can someone donate coins?";
        malayMessages[46][4] = "Hallo, ada orang boleh|sedekah aku coin?";

        englishMessages[46][5] = "Please give me one or two coins";
        malayMessages[46][5] = "Tolong saya satu dua coin";

        englishMessages[46][6] = "Is there anyone wealthy?|Please donate a bit to me";
        malayMessages[46][6] = "Ada sesiapa yang kaya|Tolong sedekah aku sikit";

        englishMessages[46][7] = "I'm broke too. Can't help";
        malayMessages[46][7] = "Aku pun punggah|Tak dapat nak tolong";

        englishMessages[46][8] = "Buy some IAP.|Donate some to the game maker";
        malayMessages[46][8] = "Beli la sikit|Sedekah la kat game maker ni";

        englishMessages[46][9] = "I'll donate to you later.|Wait a moment";
        malayMessages[46][9] = "Nanti aku sedekah kau|Tunggu sekejap";

        // Row 47 covers asking for a coin, thanking a giver and offering coins to others.
        englishMessages[47][0] = "Give me one coin";
        malayMessages[47][0] = "Bagi aku satu coin";

        englishMessages[47][1] = "Asking for a coin";
        malayMessages[47][1] = "Mintak coin sebijik";

        englishMessages[47][2] = "Oh, thank you, thank you";
        malayMessages[47][2] = "oh TQ TQ";

        englishMessages[47][3] = "I remember who gave me|the coin. Thank you";
        malayMessages[47][3] = "Aku ingat sapa yang bagi|aku coin. terima kasih";

        englishMessages[47][4] = "Next time I'll give";
        malayMessages[47][4] = "Lain kali aku bagi";

        englishMessages[47][5] = "Coin received.|Next time I'll give back";
        malayMessages[47][5] = "Coin diterima.|Lain kali aku bagi balik";

        englishMessages[47][6] = "Yay, thank you";
        malayMessages[47][6] = "yeey terima kasih";

        englishMessages[47][7] = "Who has plenty, please|help with some charity";
        malayMessages[47][7] = "Siapa ada banyak|Tolong sedekah aku sikit oi";

        englishMessages[47][8] = "Who needs money?|I want To give charity";
        malayMessages[47][8] = "Siapa nak duit?|Aku nak sedekah";

        englishMessages[47][9] = "Who wants a bit, please ask.|I'll give tips";
        malayMessages[47][9] = "Siapa nak sikit sila mintak.|Aku bagi tip";

        // Row 48 contrasts being rich or poor, in the game and outside it, and ends with requests
        // for coins.
        englishMessages[48][0] = "In real life, I'm Rich!";
        malayMessages[48][0] = "Dalam real live aku kaya";

        englishMessages[48][1] = "This is how it becomes fun";
        malayMessages[48][1] = "Macam ni la baru best";

        englishMessages[48][2] = "In this game, I'm poor";
        malayMessages[48][2] = "Dalam game ni aku miskin";

        englishMessages[48][3] = "In the outside world, I'm poor";
        malayMessages[48][3] = "Kat dunia luar aku miskin";

        englishMessages[48][4] = "But in this game, I'm rich";
        malayMessages[48][4] = "Kat dalam game ni aku kaya";

        englishMessages[48][5] = "Who's rich enough to sponsor 1 coin?";
        malayMessages[48][5] = "Sapa kaya boleh sponser 1 coin";

        englishMessages[48][6] = "Give charity";
        malayMessages[48][6] = "Bagi la sedekah";

        englishMessages[48][7] = "I can give. Just a moment";
        malayMessages[48][7] = "Boleh ja aku bagi. kejap";

        englishMessages[48][8] = "Don't do this often";
        malayMessages[48][8] = "Jangan buat selalu";

        englishMessages[48][9] = "Want to play, but out of coins";
        malayMessages[48][9] = "Nak main ni, tapi coin habis";

        // Row 49 holds greetings and small talk replies.
        englishMessages[49][0] = "Hey, how's it going?";
        malayMessages[49][0] = "Eh, apa khabar?";

        englishMessages[49][1] = "What's up?";
        malayMessages[49][1] = "Apa khabar?";

        englishMessages[49][2] = "How's everybody doing?";
        malayMessages[49][2] = "Macam mana semua?";

        englishMessages[49][3] = "Long time no see!";
        malayMessages[49][3] = "Lama tak jumpa!";

        englishMessages[49][4] = "Can't wait to betting!";
        malayMessages[49][4] = "Tak sabar nak bertaruh!";

        englishMessages[49][5] = "How was your day?";
        malayMessages[49][5] = "Macammana harini?";

        englishMessages[49][6] = "Not much, you?";
        malayMessages[49][6] = "Aku biasa ja, kau?";

        englishMessages[49][7] = "Just hanging out.";
        malayMessages[49][7] = "Lepak saja";

        englishMessages[49][8] = "Pretty good, thanks!";
        malayMessages[49][8] = "Baik, terima kasih!";

        englishMessages[49][9] = "Busy as always.";
        malayMessages[49][9] = "Sibuk macam biasa";

        // Row 50 holds short reactions to what others say. Columns 8 and 9 are the same in both
        // languages.
        englishMessages[50][0] = "That sounds fun!";
        malayMessages[50][0] = "Bunyi macam menarik!";

        englishMessages[50][1] = "Count me in!";
        malayMessages[50][1] = "Ok aku join!";

        englishMessages[50][2] = "I totally agree";
        malayMessages[50][2] = "Aku setuju";

        englishMessages[50][3] = "I totally disagree";
        malayMessages[50][3] = "Aku tak setuju";

        englishMessages[50][4] = "Congrats!";
        malayMessages[50][4] = "Tahniah!";

        englishMessages[50][5] = "That's hilarious!";
        malayMessages[50][5] = "Itu kelakar!";

        englishMessages[50][6] = "Life is crazy sometimes";
        malayMessages[50][6] = "Hidup kadang-kadang gila";

        englishMessages[50][7] = "That's so cool!";
        malayMessages[50][7] = "Itu kira cantik la!";

        englishMessages[50][8] = "LOL!";
        malayMessages[50][8] = "LOL!";

        englishMessages[50][9] = "OMG!";
        malayMessages[50][9] = "OMG!";

        // Row 51 holds thanks and replies to thanks, followed by lines of disbelief in columns
        // 6-9.
        englishMessages[51][0] = "I'm feeling lazy today";
        malayMessages[51][0] = "Hari ni rasa malas";

        englishMessages[51][1] = "I'm so done with today";
        malayMessages[51][1] = "Aku dah lepak hari ni";

        englishMessages[51][2] = "You're welcome!";
        malayMessages[51][2] = "Sama-sama!";

        englishMessages[51][3] = "Thanks a bunch!";
        malayMessages[51][3] = "Terima kasih banyak!";

        englishMessages[51][4] = "I appreciate it.";
        malayMessages[51][4] = "Saya hargai itu.";

        englishMessages[51][5] = "No problem!";
        malayMessages[51][5] = "Tak ada masalah!";

        englishMessages[51][6] = "No way!";
        malayMessages[51][6] = "Tidak mungkin!";

        englishMessages[51][7] = "That's unbelievable!";
        malayMessages[51][7] = "Itu tak masuk akal!";

        englishMessages[51][8] = "You've got to be kidding me!";
        malayMessages[51][8] = "Kau buat lawak ka!";

        englishMessages[51][9] = "I can't believe it!";
        malayMessages[51][9] = "Aku tak boleh percaya!";

        // Row 52 holds short agreement and doubt. Columns 6 and 9 share the same Malay text while
        // their English texts differ.
        englishMessages[52][0] = "That's interesting.";
        malayMessages[52][0] = "Itu menarik.";

        englishMessages[52][1] = "Pretty much.";
        malayMessages[52][1] = "Cukup la";

        englishMessages[52][2] = "You're right.";
        malayMessages[52][2] = "Kau memang betul";

        englishMessages[52][3] = "Hmm, I'm not sure about that.";
        malayMessages[52][3] = "Hmm, saya tidak pasti";

        englishMessages[52][4] = "I couldn't agree more.";
        malayMessages[52][4] = "Aku sangat setuju";

        englishMessages[52][5] = "I see what you mean.";
        malayMessages[52][5] = "Aku faham apa yang dimaksudkan";

        englishMessages[52][6] = "Spot on!";
        malayMessages[52][6] = "Tepat sekali!";

        englishMessages[52][7] = "Fair point.";
        malayMessages[52][7] = "Pendapat yang tepat";

        englishMessages[52][8] = "I'm craving to win";
        malayMessages[52][8] = "Saya suka menang";

        englishMessages[52][9] = "Absolutely!";
        malayMessages[52][9] = "Tepat sekali!";

        // Row 53 holds two questions with their replies. Column 0 asks about morning or night,
        // with answers in columns 1-4. Column 5 asks about playing alone or with others, with
        // answers in columns 6-8. Column 9 is a further question.
        englishMessages[53][0] = "Are you a morning person|Or a night owl?";
        malayMessages[53][0] = "Adakah kamu aktif waktu pagi|atau malam?";

        englishMessages[53][1] = "Morning";
        malayMessages[53][1] = "Pagi";

        englishMessages[53][2] = "Night";
        malayMessages[53][2] = "Malam";

        englishMessages[53][3] = "I'm batman";
        malayMessages[53][3] = "Aku batman";

        englishMessages[53][4] = "I'm a night owl";
        malayMessages[53][4] = "Aku burung hantu";

        englishMessages[53][5] = "Do you prefer playing alone|or with others?";
        malayMessages[53][5] = "Kau suka main sorang|ka ramai-ramai?";

        englishMessages[53][6] = "It's more fun with more people";
        malayMessages[53][6] = "Ramai la baru syok";

        englishMessages[53][7] = "Alone.|No one disturbs";
        malayMessages[53][7] = "Sorang.|Tak de sapa kacau";

        englishMessages[53][8] = "Either way works";
        malayMessages[53][8] = "Mana-mana pun boleh";

        englishMessages[53][9] = "What are we playing?";
        malayMessages[53][9] = "Main apa?";

        // Row 54 holds farewells.
        englishMessages[54][0] = "Well, I better get going";
        malayMessages[54][0] = "Ok, Aku kena gerak dulu";

        englishMessages[54][1] = "Catch you later!";
        malayMessages[54][1] = "Jumpa lagi nanti!";

        englishMessages[54][2] = "Bye For now!";
        malayMessages[54][2] = "Chao dulu!";

        englishMessages[54][3] = "Have a great day";
        malayMessages[54][3] = "Semoga best hari anda";

        englishMessages[54][4] = "See you around!";
        malayMessages[54][4] = "Jumpa lagi!";

        englishMessages[54][5] = "Until next time!";
        malayMessages[54][5] = "Hingga kita jumpa lagi!";

        englishMessages[54][6] = "Bye-bye!";
        malayMessages[54][6] = "Selamat tinggal!";

        englishMessages[54][7] = "See ya!";
        malayMessages[54][7] = "Jumpa!";

        englishMessages[54][8] = "Adios!";
        malayMessages[54][8] = "Adios!";

        englishMessages[54][9] = "It was nice hang around here";
        malayMessages[54][9] = "Seronok lepak di sini";

        // Row 55 holds ways of saying thanks.
        englishMessages[55][0] = "Thanks a lot!";
        malayMessages[55][0] = "Terima kasih banyak!";

        englishMessages[55][1] = "Much appreciated!";
        malayMessages[55][1] = "Sangat dihargai!";

        englishMessages[55][2] = "You're a lifesaver!";
        malayMessages[55][2] = "Kau penyelamat!";

        englishMessages[55][3] = "I owe you one!";
        malayMessages[55][3] = "Saya berhutang budi!";

        englishMessages[55][4] = "You're too kind!";
        malayMessages[55][4] = "Anda terlalu baik!";

        englishMessages[55][5] = "I can't thank you enough!";
        malayMessages[55][5] = "Tak dapat balas budi anda!";

        englishMessages[55][6] = "You're a star!";
        malayMessages[55][6] = "Kaulah bintang!";

        englishMessages[55][7] = "You're the best!";
        malayMessages[55][7] = "Anda yang terbaik!";

        englishMessages[55][8] = "Thanks a million!";
        malayMessages[55][8] = "Terima kasih berjuta kali!";

        englishMessages[55][9] = "Bless you!";
        malayMessages[55][9] = "Moga diberkati anda!";

        // Row 56 asks at column 0 how long someone has played, with replies in columns 1-9. Column
        // 6 names the year 2000 in both languages.
        englishMessages[56][0] = "Since when have you been|playing this horse machine?";
        malayMessages[56][0] = "Sejak bila main mesin kuda ni?";

        englishMessages[56][1] = "Been involved for a long time";
        malayMessages[56][1] = "Lama dah berkecimpung";

        englishMessages[56][2] = "When I was a teenager doing this job";
        malayMessages[56][2] = "Masa aku remaja buat keja ne";

        englishMessages[56][3] = "As long as it's happy";
        malayMessages[56][3] = "Janji happy";

        englishMessages[56][4] = "Not causing trouble";
        malayMessages[56][4] = "Tak menyusahkan orang";

        englishMessages[56][5] = "Since school days";
        malayMessages[56][5] = "Sejak dari zaman sekolah lagi";

        englishMessages[56][6] = "Since the year 2000";
        malayMessages[56][6] = "Sejak tahun 2000 lagi";

        englishMessages[56][7] = "Sweet memories";
        malayMessages[56][7] = "Kenangan indah";

        englishMessages[56][8] = "Since ancient times";
        malayMessages[56][8] = "Sejak azali";

        englishMessages[56][9] = "Until bankrupt";
        malayMessages[56][9] = "Sampai bankrup";

        // Row 57 holds two questions: column 0 asks about playing this game elsewhere and column 2
        // asks about playing a horse machine. The replies fill the other columns.
        englishMessages[57][0] = "Who has played this game|outside before?";
        malayMessages[57][0] = "Sapa pernah main game|ni kat luar?";

        englishMessages[57][1] = "Is it good? Just trying it out";
        malayMessages[57][1] = "Best ka. Baru nak cuba-cuba";

        englishMessages[57][2] = "Ever played the horse machine?";
        malayMessages[57][2] = "Pernah main mesin kuda?";

        englishMessages[57][3] = "I have";
        malayMessages[57][3] = "Aku pernah";

        englishMessages[57][4] = "Never";
        malayMessages[57][4] = "Tak pernah";

        englishMessages[57][5] = "Just played on the phone";
        malayMessages[57][5] = "Main dalam phone je";

        englishMessages[57][6] = "This game is good";
        malayMessages[57][6] = "Game ni best";

        // Same text as row 56 column 9. Each slot is set on its own, so the repeat has no effect
        // on either cell.
        englishMessages[57][7] = "Until bankrupt";
        malayMessages[57][7] = "Sampai bankrup";

        englishMessages[57][8] = "I have played. Until broke";
        malayMessages[57][8] = "Biasa dah. sampai punah";

        englishMessages[57][9] = "Used to, every day back then";
        malayMessages[57][9] = "Biasa dah. Dulu-dulu tiap hari";

        // Row 58 asks at column 0 what others are doing, with answers in columns 1-9.
        englishMessages[58][0] = "What are you guys doing?";
        malayMessages[58][0] = "Kauorang dok buat apa?";

        englishMessages[58][1] = "Watching TV";
        malayMessages[58][1] = "Tengok tv";

        englishMessages[58][2] = "Just hanging out";
        malayMessages[58][2] = "Tengah lepak ni";

        englishMessages[58][3] = "Chatting with friends";
        malayMessages[58][3] = "Bersembang dengan kawan";

        englishMessages[58][4] = "Eating";
        malayMessages[58][4] = "Makan";

        englishMessages[58][5] = "Waiting for someone";
        malayMessages[58][5] = "Tunggu orang";

        englishMessages[58][6] = "On the train";
        malayMessages[58][6] = "Dalam train";

        englishMessages[58][7] = "Outside here";
        malayMessages[58][7] = "Kat luar ni";

        englishMessages[58][8] = "Having drinks with friends";
        malayMessages[58][8] = "Minum-minum dengan kawan";

        englishMessages[58][9] = "Working. Taking a short break";
        malayMessages[58][9] = "Kerja. Break kejap";

        // Row 59 asks at column 0 who has not eaten, with replies in columns 1-9.
        englishMessages[59][0] = "Who here hasn't eaten yet?";
        malayMessages[59][0] = "Sapa kat sini belum makan?";

        englishMessages[59][1] = "I haven't eaten";
        malayMessages[59][1] = "Saya belum makan";

        englishMessages[59][2] = "Go eat first";
        malayMessages[59][2] = "Pi la makan dulu";

        englishMessages[59][3] = "Who wants to treat?";
        malayMessages[59][3] = "Sapa nak belanja";

        englishMessages[59][4] = "Just thirsty";
        malayMessages[59][4] = "Dahaga saja";

        englishMessages[59][5] = "I already had rice earlier";
        malayMessages[59][5] = "Aku dah makan  nasik tadi";

        englishMessages[59][6] = "Got delicious fried noodles";
        malayMessages[59][6] = "Dapat mee goreng sedap ni";

        englishMessages[59][7] = "I'm already full";
        malayMessages[59][7] = "Aku dah penuh";

        englishMessages[59][8] = "Cannot put anymore";
        malayMessages[59][8] = "Sengkak";

        englishMessages[59][9] = "Just now full?";
        malayMessages[59][9] = "Dah kenyang pulak";

        // Row 60 asks at column 0 who has not slept, with replies about sleep and waking in
        // columns 1-9.
        englishMessages[60][0] = "Who here hasn't slept yet?";
        malayMessages[60][0] = "Sapa kat sini belum tidur?";

        englishMessages[60][1] = "I just woke up";
        malayMessages[60][1] = "Aku baru bangun tidur";

        englishMessages[60][2] = "Already awake but terribly sleepy";
        malayMessages[60][2] = "Dah bangun tapi mengantuk gila";

        englishMessages[60][3] = "I woke up early";
        malayMessages[60][3] = "Aku bangun awal";

        englishMessages[60][4] = "Can't stand waking up late";
        malayMessages[60][4] = "Pantang bangun lambat";

        englishMessages[60][5] = "No discipline";
        malayMessages[60][5] = "Displin tarak";

        englishMessages[60][6] = "I haven't slept since yesterday";
        malayMessages[60][6] = "Aku tak tidur dari semalam";

        englishMessages[60][7] = "Night shift";
        malayMessages[60][7] = "Kerja malam";

        englishMessages[60][8] = "Always wake up late";
        malayMessages[60][8] = "Bangun lambat manjang";

        englishMessages[60][9] = "Sleep during the day,|awake at night";
        malayMessages[60][9] = "Siang tidur malam celik";

        // Row 61 asks at column 0 who is rich, with replies about money in columns 1-9.
        englishMessages[61][0] = "Who here is rich?";
        malayMessages[61][0] = "Siapa kat sini kaya?";

        englishMessages[61][1] = "Someone here just hit big";
        malayMessages[61][1] = "Ada orang kat sini baru kena besar";

        englishMessages[61][2] = "Who's rich, share a bit";
        malayMessages[61][2] = "Sapa kaya bagi la sikit";

        englishMessages[61][3] = "Got a bit. It's alright";
        malayMessages[61][3] = "Ada la sikit. boleh la";

        englishMessages[61][4] = "Just looking for a bit of money";
        malayMessages[61][4] = "Baru nak cari duit sikit";

        englishMessages[61][5] = "Got quite a lot earlier";
        malayMessages[61][5] = "Tadi dapat banyak jugak kena";

        englishMessages[61][6] = "Broke. Machine swallows a lot";
        malayMessages[61][6] = "Dah pokai. mesin telan kuat";

        englishMessages[61][7] = "I'm broke";
        malayMessages[61][7] = "Aku dah pokai";

        englishMessages[61][8] = "Uncle's rich ;)";
        malayMessages[61][8] = "Pak cik kayaaa ;)";

        englishMessages[61][9] = "Everyone's down";
        malayMessages[61][9] = "Semua papa kedana";

        // Row 62 opens at column 0 with a question about being bored, then moves on to replies and
        // questions about who is present.
        englishMessages[62][0] = "Who here feels bored?";
        malayMessages[62][0] = "Sapa kat sini rasa boring?";

        englishMessages[62][1] = "Yes";
        malayMessages[62][1] = "Ada";

        englishMessages[62][2] = "I'm bored.";
        malayMessages[62][2] = "Aku boring";

        englishMessages[62][3] = "I'm male";
        malayMessages[62][3] = "Aku jantan";

        englishMessages[62][4] = "Girls here";
        malayMessages[62][4] = "Saya ni awek, kat sini";

        englishMessages[62][5] = "I'm okay, not bored at all.";
        malayMessages[62][5] = "Aku ok tak boring langsung";

        englishMessages[62][6] = "At home. Bored";
        malayMessages[62][6] = "Kat rumah. bosan";

        englishMessages[62][7] = "Are there any girls here?";
        malayMessages[62][7] = "Ada perempuan ka kat sini?";

        englishMessages[62][8] = "Trans also have here?";
        malayMessages[62][8] = "pondan pun ada sini";

        englishMessages[62][9] = "I'm Tomboy";
        malayMessages[62][9] = "Aku Tomboy";

        // Row 63 holds short greetings and sign-offs.
        englishMessages[63][0] = "Hallo";
        malayMessages[63][0] = "Halo";

        englishMessages[63][1] = "Welcome";
        malayMessages[63][1] = "Selamat datang";

        englishMessages[63][2] = "I'm here";
        malayMessages[63][2] = "Aku dah sampai";

        englishMessages[63][3] = "I'm ok";
        malayMessages[63][3] = "Aku ok";

        englishMessages[63][4] = "See you";
        malayMessages[63][4] = "Jumpa lagi";

        englishMessages[63][5] = "Hey";
        malayMessages[63][5] = "Hai";

        englishMessages[63][6] = "Be right back";
        malayMessages[63][6] = "Nanti datang balik";

        englishMessages[63][7] = "We meet again ;)";
        malayMessages[63][7] = "Kita bertemu kembali ;)";

        englishMessages[63][8] = "What up";
        malayMessages[63][8] = "Apa khabar";

        englishMessages[63][9] = "Good day";
        malayMessages[63][9] = "Selamat";

        // Row 64 holds one-word positive replies. Column 8 holds different words in the two
        // languages.
        englishMessages[64][0] = "Yes";
        malayMessages[64][0] = "Ya";

        englishMessages[64][1] = "Aha";
        malayMessages[64][1] = "Aha";

        englishMessages[64][2] = "Ok";
        malayMessages[64][2] = "Ok";

        englishMessages[64][3] = "Best";
        malayMessages[64][3] = "Bagus";

        englishMessages[64][4] = "Allright";
        malayMessages[64][4] = "Baiklah";

        englishMessages[64][5] = "Yay";
        malayMessages[64][5] = "Yay";

        englishMessages[64][6] = "Yummy";
        malayMessages[64][6] = "Yummy";

        englishMessages[64][7] = "Yeeha";
        malayMessages[64][7] = "Yeeha";

        englishMessages[64][8] = "Cool";
        malayMessages[64][8] = "Best";

        englishMessages[64][9] = "Wow";
        malayMessages[64][9] = "Wow";

        // Row 65 holds more short positive replies and laughter. Columns 4 to 9 are the same in
        // both languages.
        englishMessages[65][0] = "No problem";
        malayMessages[65][0] = "Tak de masalah";

        englishMessages[65][1] = "Good";
        malayMessages[65][1] = "Bagus";

        englishMessages[65][2] = "Beautiful";
        malayMessages[65][2] = "Cantik";

        englishMessages[65][3] = "This I likeee";
        malayMessages[65][3] = "Ini aku sukaaaa";

        englishMessages[65][4] = "Ooh";
        malayMessages[65][4] = "Ooh";

        englishMessages[65][5] = "Bravo";
        malayMessages[65][5] = "Bravo";

        englishMessages[65][6] = "Phew";
        malayMessages[65][6] = "Phew";

        englishMessages[65][7] = "Hehe";
        malayMessages[65][7] = "Hehe";

        englishMessages[65][8] = "Haha";
        malayMessages[65][8] = "Haha";

        englishMessages[65][9] = "LOL";
        malayMessages[65][9] = "LOL";

        // Row 66 holds short negative outbursts, including swear words, some of them partly masked
        // with asterisks.
        englishMessages[66][0] = "No";
        malayMessages[66][0] = "No";

        englishMessages[66][1] = "Huh";
        malayMessages[66][1] = "Huh";

        englishMessages[66][2] = "Yikes";
        malayMessages[66][2] = "Yikes";

        englishMessages[66][3] = "Pig";
        malayMessages[66][3] = "Babi";

        englishMessages[66][4] = "F***";
        malayMessages[66][4] = "Sial";

        englishMessages[66][5] = "Aww";
        malayMessages[66][5] = "Adoi";

        englishMessages[66][6] = "This pisses me off";
        malayMessages[66][6] = "Ini buat aku angin";

        englishMessages[66][7] = "Ouch";
        malayMessages[66][7] = "Alamak";

        englishMessages[66][8] = "Mother f***er";
        malayMessages[66][8] = "Anak haram";

        englishMessages[66][9] = "Always nothing";
        malayMessages[66][9] = "Tak kena saja";

        // Row 67 holds lines from a player who has just arrived or is trying the game. Several
        // Malay cells here begin with a lower-case letter.
        englishMessages[67][0] = "Just look around";
        malayMessages[67][0] = "tengok je dulu";

        englishMessages[67][1] = "Wow many people";
        malayMessages[67][1] = "ramainya";

        englishMessages[67][2] = "How is it";
        malayMessages[67][2] = "macammana ni";

        englishMessages[67][3] = "Interesting";
        malayMessages[67][3] = "menarik";

        englishMessages[67][4] = "Just want to try";
        malayMessages[67][4] = "nak cuba saja";

        englishMessages[67][5] = "What the ****";
        malayMessages[67][5] = "Apa kebenda ****";

        englishMessages[67][6] = "Shit";
        malayMessages[67][6] = "Taik";

        englishMessages[67][7] = "Please give me coin";
        malayMessages[67][7] = "boleh bagi saya coin";

        englishMessages[67][8] = "testing testing";
        malayMessages[67][8] = "testing testing";

        englishMessages[67][9] = "not understand";
        malayMessages[67][9] = "tak faham ni";

        // Row 68 holds short hopeful or curious lines.
        englishMessages[68][0] = "Hope winning";
        malayMessages[68][0] = "Harapnya menang";

        englishMessages[68][1] = "What up!";
        malayMessages[68][1] = "apa macam?";

        englishMessages[68][2] = "Hope it happen";
        malayMessages[68][2] = "Harap-harap menjadi";

        englishMessages[68][3] = "We'll see!";
        malayMessages[68][3] = "Kita tengok!";

        englishMessages[68][4] = "What this!";
        malayMessages[68][4] = "Apa ni!";

        englishMessages[68][5] = "A little test";
        malayMessages[68][5] = "testing sikit";

        englishMessages[68][6] = "Hooray";
        malayMessages[68][6] = "Hooray";

        englishMessages[68][7] = "Just study horse";
        malayMessages[68][7] = "tengah nak study kuda";

        englishMessages[68][8] = "Try once";
        malayMessages[68][8] = "try satu";

        englishMessages[68][9] = "Is this machine good";
        malayMessages[68][9] = "Bagus ka mesin ni";

        // Row 69 is the last row written, so row index 69 is the highest that loadMessages fills.
        englishMessages[69][0] = "Love it!";
        malayMessages[69][0] = "Aku Suka!";

        englishMessages[69][1] = "Just lose";
        malayMessages[69][1] = "Kalah la";

        englishMessages[69][2] = "Awesome";
        malayMessages[69][2] = "Ini Hebat";

        englishMessages[69][3] = "Wow you rich";
        malayMessages[69][3] = "Wow kayanya kamu";

        englishMessages[69][4] = "Wow that a lot";
        malayMessages[69][4] = "Wow banyaknya";

        englishMessages[69][5] = "Wow BIG";
        malayMessages[69][5] = "Wow besar";

        englishMessages[69][6] = "Respect";
        malayMessages[69][6] = "Respek!";

        englishMessages[69][7] = "Total blast!";
        malayMessages[69][7] = "Cayalah!";

        englishMessages[69][8] = "Wonderful!";
        malayMessages[69][8] = "Dasyatnya!";

        englishMessages[69][9] = "I just finish my coin";
        malayMessages[69][9] = "Saya dah habis coin";

        // Every path that reaches the end returns the constant 0, whatever was written. The result
        // says nothing about how much was filled, and only an exception shows that a table was too
        // small.
        return 0;
    }

    /**
     * The labels in use, indexed like englishLabels: GameState.loadLanguage copies the table of
     * the chosen language into it.
     */
    static String[] activeLabels;
    /**
     * loadLabels writes indexes 0 through 197, so this array has to exist with at least 198 slots
     * first. A shorter array throws ArrayIndexOutOfBoundsException at the first index past its
     * end, with the earlier labels already set.
     */
    static String[] englishLabels;
    /**
     * Needs the same length of at least 198. The index pairing matches englishLabels, so
     * malayLabels[i] is the Malay counterpart of englishLabels[i].
     */
    static String[] malayLabels;

    // Fills the English and Malay user interface label tables.
    public static int loadLabels() {
        // Indexes 0 to 9 hold short words and greetings. As in the message tables, each English
        // write is next to the Malay write for the same index.
        englishLabels[0] = "Ok";
        malayLabels[0] = "Ok";

        englishLabels[1] = "Yes";
        malayLabels[1] = "Ya";

        englishLabels[2] = "Bye bye..";
        malayLabels[2] = "Bye bye..";

        // Starts with a space, so this entry is a fragment placed after other text such as a
        // player name. Trimming the space would run the two words together. Index 5 is built the
        // same way.
        englishLabels[3] = " leaving the machine";
        malayLabels[3] = " berenti main";

        englishLabels[4] = "Welcome";
        malayLabels[4] = "Selamat datang";

        // Also begins with a space, like index 3, and is read after other text.
        englishLabels[5] = " joint the machine";
        malayLabels[5] = " masuk nak main";

        englishLabels[6] = "You";
        malayLabels[6] = "Kamu";

        englishLabels[7] = "Give";
        malayLabels[7] = "Beri";

        englishLabels[8] = "Take";
        malayLabels[8] = "Ambil";

        englishLabels[9] = "No";
        malayLabels[9] = "Tak";

        // Indexes 10 and 11 form one sentence around a value. Index 10 ends with a space and index
        // 11 starts and ends with one. With a count of 5 between them, they read "You request 5
        // coin from " followed by whatever comes after.
        englishLabels[10] = "You request ";
        malayLabels[10] = "Kamu minta ";

        englishLabels[11] = " coin from ";
        malayLabels[11] = " bijik dari ";

        // Indexes 12 and 13 follow the same pattern as 10 and 11, with a space at each joint. A
        // count between them reads "You send 5 coin to " before a name.
        englishLabels[12] = "You send ";
        malayLabels[12] = "Kamu hantar ";

        englishLabels[13] = " coin to ";
        malayLabels[13] = " bijik kepada ";

        // Unlike index 10, index 14 ends without a space, while index 15 begins with one. Text
        // placed between them has to bring its own leading space or the words touch.
        englishLabels[14] = "Can you donate";
        malayLabels[14] = "Boleh beri";

        englishLabels[15] = " coin for me?";
        malayLabels[15] = " bijik ke saya?";

        // Indexes 16 and 17 work like 14 and 15. Index 16 ends without a space and index 17 starts
        // with one.
        englishLabels[16] = "Here I send";
        malayLabels[16] = "Saya hantar";

        englishLabels[17] = " coin for you";
        malayLabels[17] = " bijik ke kamu";

        // Indexes 18 and 19 have spaces on both sides, so they are meant to sit between two other
        // pieces of text.
        englishLabels[18] = " request ";
        malayLabels[18] = " minta ";

        englishLabels[19] = " send ";
        malayLabels[19] = " hantar ";

        // Indexes 20 and 21 begin with a space and are in uppercase. Index 21 holds the same text
        // as index 27 in both languages, but the two are separate slots and can be changed
        // independently.
        englishLabels[20] = " GIVE YOU";
        malayLabels[20] = " BERI KAMU";

        englishLabels[21] = " TAKE IT";
        malayLabels[21] = " TERIMA";

        // Indexes 22 and 24 begin with a space and end with a comma. Each is followed by a capital
        // phrase at index 23 or 25.
        englishLabels[22] = " coin from you,";
        malayLabels[22] = " bijik dari kamu,";

        englishLabels[23] = "YOU GIVE IT";
        malayLabels[23] = "KAMU BAGI";

        englishLabels[24] = " coin to you,";
        malayLabels[24] = " bijik ke kamu,";

        englishLabels[25] = "YOU TAKE IT";
        malayLabels[25] = "KAMU TERIMA";

        // Indexes 26 to 31 come in give/take pairs. Indexes 28 and 29 are the "NOT" forms of 26
        // and 27, and 30 and 31 are the "NOT" forms of 23 and 25.
        englishLabels[26] = " GIVE IT";
        malayLabels[26] = " BAGI";

        englishLabels[27] = " TAKE IT";
        malayLabels[27] = " TERIMA";

        englishLabels[28] = " NOT GIVE IT";
        malayLabels[28] = " TAK BAGI";

        englishLabels[29] = " NOT TAKE IT";
        malayLabels[29] = " TAK AMBIL";

        englishLabels[30] = "YOU NOT GIVE IT";
        malayLabels[30] = "KAMU TAK BAGI";

        englishLabels[31] = "YOU NOT TAKE IT";
        malayLabels[31] = "KAMU TAK AMBIL";

        // Indexes 32 to 39 cover the profile icon title and connection states. Indexes 33 and 34
        // go together as a title and its detail line.
        englishLabels[32] = "PROFILE ICON";
        malayLabels[32] = "GAMBAR PROFIL";

        englishLabels[33] = "CONNECTION FAIL";
        malayLabels[33] = "SERVER GAGAL";

        englishLabels[34] = "Connot connect to the server";
        malayLabels[34] = "Gagal untuk menghubungi server";

        // Ends with a space, so a value such as a machine number is meant to follow it directly.
        englishLabels[35] = "Machine ";
        malayLabels[35] = "Mesin ";

        englishLabels[36] = "no connection";
        malayLabels[36] = "server tiada sambungan";

        englishLabels[37] = "Connecting..";
        malayLabels[37] = "Cuba berhubung..";

        englishLabels[38] = "FULL HOUSE";
        malayLabels[38] = "SUDAH PENUH";

        englishLabels[39] = "Loading..";
        malayLabels[39] = "Tunggu..";

        // Indexes 40 to 42 hold the same text in both languages.
        englishLabels[40] = "SETTING";
        malayLabels[40] = "SETTING";

        englishLabels[41] = "LOBBY";
        malayLabels[41] = "LOBBY";

        englishLabels[42] = "HIGH SCORE";
        malayLabels[42] = "HIGH SCORE";

        // Indexes 43 to 52 hold settings screen labels. Several, such as indexes 46, 50 and 52,
        // are the same in both tables.
        englishLabels[43] = "Your UserID";
        malayLabels[43] = "UserID Kamu";

        englishLabels[44] = "Your Name";
        malayLabels[44] = "Nama Kamu";

        englishLabels[45] = "Change";
        malayLabels[45] = "Tukar";

        englishLabels[46] = "Copy";
        malayLabels[46] = "Copy";

        englishLabels[47] = "Sound";
        malayLabels[47] = "Bunyi";

        englishLabels[48] = "Music";
        malayLabels[48] = "Muzik";

        englishLabels[49] = "Music Volume";
        malayLabels[49] = "Suara Muzik";

        englishLabels[50] = "Restore";
        malayLabels[50] = "Restore";

        englishLabels[51] = "Support";
        malayLabels[51] = "Bantuan";

        englishLabels[52] = "Privacy";
        malayLabels[52] = "Privacy";

        // Indexes 53 to 57 hold two dialog titles, 53 and 55, and three detail lines. Index 54
        // covers coins, 56 covers bets and 57 covers both.
        englishLabels[53] = "LOST YOUR COIN";
        malayLabels[53] = "BUANG COIN";

        englishLabels[54] = "You have coin in the machine.";
        malayLabels[54] = "Kamu ada coin didalam mesin.";

        englishLabels[55] = "LOST YOUR BETS";
        malayLabels[55] = "BUANG BET";

        englishLabels[56] = "You have a bets in the machine.";
        malayLabels[56] = "Kamu ada bet dalam mesin.";

        englishLabels[57] = "You have a coin and a bets in the machine.";
        malayLabels[57] = "Kamu ada coin atau bet dalan mesin.";

        // Indexes 58 and 59 go together as two lines, and so do 60 and 61.
        englishLabels[58] = "Insert your";
        malayLabels[58] = "Sila masuk";

        englishLabels[59] = "Coin";
        malayLabels[59] = "Coin";

        englishLabels[60] = "Wait for";
        malayLabels[60] = "Tunggu";

        englishLabels[61] = "New Odds";
        malayLabels[61] = "bet baru";

        // Index 62 is a question on its own, written with its Malay counterpart.
        englishLabels[62] = "Do you want to lose it?";
        malayLabels[62] = "Kamu nak lupakan saja?";

        // Indexes 63 to 79 hold button and tab labels for chat, emoji, coin requests and gifts.
        // The numbers 1 and 5 appear inside the label texts themselves.
        englishLabels[63] = "Send Emojy";
        malayLabels[63] = "Hantar Emo";

        englishLabels[64] = "Send Message";
        malayLabels[64] = "Hantar Msg";

        englishLabels[65] = "Ask for 1 coin";
        malayLabels[65] = "Minta 1 coin";

        englishLabels[66] = "Ask for 5 coin";
        malayLabels[66] = "Minta 5 coin";

        englishLabels[67] = "Give 1 coin";
        malayLabels[67] = "Beri 1 coin";

        englishLabels[68] = "Give 5 coin";
        malayLabels[68] = "Beri 5 coin";

        englishLabels[69] = "USER INFO";
        malayLabels[69] = "DATA USER";

        // Ends with a space so that a coin count can follow it directly, as in "Coin: 5".
        englishLabels[70] = "Coin: ";
        malayLabels[70] = "Coin: ";

        englishLabels[71] = "EMOJY";
        malayLabels[71] = "EMOJY";

        englishLabels[72] = "CATOGORY";
        malayLabels[72] = "JENIS";

        englishLabels[73] = "MESSAGE";
        malayLabels[73] = "MESEJ";

        englishLabels[74] = "MSG";
        malayLabels[74] = "MSG";

        englishLabels[75] = "EMO";
        malayLabels[75] = "EMO";

        englishLabels[76] = "START";
        malayLabels[76] = "START";

        englishLabels[77] = "JOIN";
        malayLabels[77] = "MASUK";

        englishLabels[78] = "Connect";
        malayLabels[78] = "Sambung";

        englishLabels[79] = "UNLOCK";
        malayLabels[79] = "BUKA";

        // Indexes 80 to 82 form one line around a price. Index 81 ends with a space and index 82
        // starts with one. With 50 between them they read "for 50 coins", or "menggunakan 50 coin"
        // in Malay. Writing all three English slots before the Malay ones does not change the
        // result.
        englishLabels[80] = "Unlock this profile icon";
        englishLabels[81] = "for ";
        englishLabels[82] = " coins";
        malayLabels[80] = "Buka ikon profil ini";
        malayLabels[81] = "menggunakan ";
        malayLabels[82] = " coin";

        // Indexes 83 to 85 are further unlock prompts, one per item type.
        englishLabels[83] = "Unlock this emojy";
        malayLabels[83] = "Buka emoji ini";

        englishLabels[84] = "Unlock this message";
        malayLabels[84] = "Buka mesej ini";

        englishLabels[85] = "Unlock message?";
        malayLabels[85] = "Buka mesej?";

        // Indexes 86 to 92 are written English first, then Malay. Indexes 91 and 92 are set to
        // empty text in both tables, so they are filled rather than left unset.
        englishLabels[86] = "Free ? Coins";
        englishLabels[87] = "GET COINS";
        englishLabels[88] = "AD";
        englishLabels[89] = "AD Not Available";
        englishLabels[90] = "Get ? Coins";
        englishLabels[91] = "";
        englishLabels[92] = "";
        malayLabels[86] = "Percuma ? Coin";
        malayLabels[87] = "DAPATKAN COIN";
        malayLabels[88] = "AD";
        malayLabels[89] = "AD Tiada";
        malayLabels[90] = "? Coin";
        malayLabels[91] = "";
        malayLabels[92] = "";

        // Indexes 93 to 96 hold the update prompt. Index 93 is the title, 94 and 95 are two lines
        // of one sentence, and 96 is the exit label.
        englishLabels[93] = "UPDATE";
        malayLabels[93] = "KEMASKINI";

        englishLabels[94] = "New version is available. Please Update";
        englishLabels[95] = "to avoid problem to your game play!";
        malayLabels[94] = "Versi baru telah disediakan. Sila Update";
        malayLabels[95] = "bagi mengelakkan masalah pada game anda!";
        englishLabels[96] = "Exit";
        malayLabels[96] = "Keluar";

        // Index 97 is the title of the permission dialog whose body lines follow.
        englishLabels[97] = "PERMISSION";
        malayLabels[97] = "KEBENARAN";

        // Indexes 98 to 101 are four lines of one request. The Malay version is also split over
        // these same four indexes, so a change to the line count has to be made in both tables.
        englishLabels[98] = "Can we request permission to send";
        englishLabels[99] = "You notification? This will let us";
        englishLabels[100] = "inform you when your free coins";
        englishLabels[101] = "are full and ready to be collected";
        malayLabels[98] = "Boleh kami minta kebenaran untuk";
        malayLabels[99] = "hantar notification? Ini untuk";
        malayLabels[100] = "beritahu bila coin percuma telah";
        malayLabels[101] = "penuh dan boleh diambil.";
        // Indexes 102 and 103 hold the two button labels used with the rating prompt that follows.
        englishLabels[102] = "Rate";
        englishLabels[103] = "Later";

        // Indexes 104 to 107 hold the rating prompt: a title at 104 and three body lines. Index
        // 107 names 5 stars.
        englishLabels[104] = "RATE US";
        englishLabels[105] = "Do you like this game?";
        englishLabels[106] = "If you like it, please rate";
        englishLabels[107] = "5 stars for us, Thank you.";
        malayLabels[102] = "Rate";
        malayLabels[103] = "Nanti";

        malayLabels[104] = "RATE KAMI";
        malayLabels[105] = "Kamu suka game ini?";
        malayLabels[106] = "Kalau suka, tolong rate";
        malayLabels[107] = "5 bintang, Terima kasih.";

        // Indexes 108 to 110 hold three lines about full free points, written English first, then
        // Malay.
        englishLabels[108] = "Free points fully charged";
        englishLabels[109] = "Collect it Now!";
        englishLabels[110] = "Don't waste your points";
        malayLabels[108] = "Coin percuma telah penuh";
        malayLabels[109] = "Ambil ia sekarang!";
        malayLabels[110] = "Jangan bazirkan coin anda";

        // Index 111 is a short label on its own.
        englishLabels[111] = "Free Coin";
        malayLabels[111] = "Coin Percuma";

        // Indexes 112 and 113 go together as two lines of one prompt to place bets.
        englishLabels[112] = "Place your";
        englishLabels[113] = "bets first";
        malayLabels[112] = "Masukkan";
        malayLabels[113] = "bet dahulu";

        // Indexes 114 to 126 are short button labels. Indexes 120 and 124 both hold "STOP" in
        // English, but their Malay texts differ, so they must stay separate entries.
        englishLabels[114] = "WAIT OTHERS";
        malayLabels[114] = "TUNGGU KAWAN";

        englishLabels[115] = "WAIT RACE";
        malayLabels[115] = "TUNGGU LUMBA";

        englishLabels[116] = "CASH-OUT";
        malayLabels[116] = "CUCI";

        englishLabels[117] = "INFO";
        malayLabels[117] = "INFO";

        englishLabels[118] = "BET -";
        malayLabels[118] = "BET -";

        englishLabels[119] = "BET +";
        malayLabels[119] = "BET +";

        englishLabels[120] = "STOP";
        malayLabels[120] = "STOP";

        englishLabels[121] = "DOUBLE";
        malayLabels[121] = "DOUBLE";

        englishLabels[122] = "SMALL";
        malayLabels[122] = "SMALL";

        englishLabels[123] = "BIG";
        malayLabels[123] = "BIG";

        englishLabels[124] = "STOP";
        malayLabels[124] = "HENTI";

        englishLabels[125] = "TAKE";
        malayLabels[125] = "AMBIL";

        englishLabels[126] = "DONE";
        malayLabels[126] = "TUTUP";

        // Indexes 127 to 136 hold the local data notice: a title at 127, eight body lines from 128
        // to 135, and the single word "Login" at 136.
        englishLabels[127] = "Data Info";
        englishLabels[128] = "Your data is only stored on this";
        englishLabels[129] = "device. If something happens, it";
        englishLabels[130] = "may be lost permanently.";
        englishLabels[131] = "For better security, Login with";
        englishLabels[132] = "Google to sync your data to the";
        englishLabels[133] = "cloud. This will keep it safe and";
        englishLabels[134] = "accessible on any device with the";
        englishLabels[135] = "same login.";
        englishLabels[136] = "Login";

        // The Malay slots for 127 to 136 hold the same English wording, so this notice reads in
        // English whichever table is active.
        malayLabels[127] = "Data Info";
        malayLabels[128] = "Your data is only stored on this";
        malayLabels[129] = "device. If something happens, it";
        malayLabels[130] = "may be lost permanently.";
        malayLabels[131] = "For better security, Login with";
        malayLabels[132] = "Google to sync your data to the";
        malayLabels[133] = "cloud. This will keep it safe and";
        malayLabels[134] = "accessible on any device with the";
        malayLabels[135] = "same login.";
        malayLabels[136] = "Login";

        // Indexes 137 to 146 hold the cloud data notice: nine body lines and a confirm label at
        // 146.
        englishLabels[137] = "Your data is stored in the cloud";
        englishLabels[138] = "and can be accessed from any";
        englishLabels[139] = "device when you sign in with";
        englishLabels[140] = "the same account. Just make";
        englishLabels[141] = "sure to close the game on one";
        englishLabels[142] = "device before starting on another.";
        englishLabels[143] = "Warning: Playing on multiple";
        englishLabels[144] = "devices at the same time may";
        englishLabels[145] = "corrupt your data.";
        englishLabels[146] = "Ok, got it";

        // The Malay slots 137 to 145 repeat the English wording. Only index 146 differs between
        // the two languages in this block.
        malayLabels[137] = "Your data is stored in the cloud";
        malayLabels[138] = "and can be accessed from any";
        malayLabels[139] = "device when you sign in with";
        malayLabels[140] = "the same account. Just make";
        malayLabels[141] = "sure to close the game on one";
        malayLabels[142] = "device before starting on another.";
        malayLabels[143] = "Warning: Playing on multiple";
        malayLabels[144] = "devices at the same time may";
        malayLabels[145] = "corrupt your data.";
        malayLabels[146] = "Ok, faham";

        // Indexes 147 and 148 hold a title and a button label, the same in both languages.
        englishLabels[147] = "Data Info";
        malayLabels[147] = "Data Info";

        englishLabels[148] = "Delete Data";
        malayLabels[148] = "Delete Data";

        // Indexes 149 to 155 are body lines of the delete notice, and 156 is its button.
        englishLabels[149] = "Your data is safely stored in";
        englishLabels[150] = "the cloud. You can delete it";
        englishLabels[151] = "if you want. Your local data";
        englishLabels[152] = "will remain until you uninstall";
        englishLabels[153] = "the game.";
        englishLabels[154] = "Warning: Cloud data will be";
        englishLabels[155] = "deleted immediately!";
        englishLabels[156] = "Delete Data";

        // The Malay slots 149 to 156 repeat the English wording line for line.
        malayLabels[149] = "Your data is safely stored in";
        malayLabels[150] = "the cloud. You can delete it";
        malayLabels[151] = "if you want. Your local data";
        malayLabels[152] = "will remain until you uninstall";
        malayLabels[153] = "the game.";
        malayLabels[154] = "Warning: Cloud data will be";
        malayLabels[155] = "deleted immediately!";
        malayLabels[156] = "Delete Data";

        // Indexes 157 to 168 hold the data conflict dialog. The quote 'Use this game Data' in
        // index 166 repeats index 158 word for word, so a change to 158 leaves 166 naming the old
        // wording unless both are changed together.
        englishLabels[157] = "Use that Cloud Data";
        englishLabels[158] = "Use this game Data";
        englishLabels[159] = "DATA CONFLICT";
        englishLabels[160] = "Previous cloud data detected.";
        englishLabels[161] = "Choose an option:";
        englishLabels[162] = "or";
        englishLabels[163] = "Warning!";
        englishLabels[164] = "Choosing 'Cloud Data' will overwrite";
        englishLabels[165] = "this current game data with cloud data.";
        englishLabels[166] = "and 'Use this game Data' will overwrite";
        englishLabels[167] = "the cloud data there with this game";
        englishLabels[168] = "data permanently.";

        // The Malay slots 157 to 168 repeat the English wording, so both quoted option names match
        // in both tables.
        malayLabels[157] = "Use that Cloud Data";
        malayLabels[158] = "Use this game Data";
        malayLabels[159] = "DATA CONFLICT";
        malayLabels[160] = "Previous cloud data detected.";
        malayLabels[161] = "Choose an option:";
        malayLabels[162] = "or";
        malayLabels[163] = "Warning!";
        malayLabels[164] = "Choosing 'Cloud Data' will overwrite";
        malayLabels[165] = "this current game data with cloud data.";
        malayLabels[166] = "and 'Use this game Data' will overwrite";
        malayLabels[167] = "the cloud data there with this game";
        malayLabels[168] = "data permanently.";

        // Indexes 169 and 170 are single labels, each written with its Malay counterpart.
        englishLabels[169] = "Not Available";
        malayLabels[169] = "Tiada";
        englishLabels[170] = "PROCESS THE PURCHASE";
        malayLabels[170] = "PROSES PEMBELIAN";

        // Indexes 171 to 197 hold the betting guide, each English line next to its Malay line. The
        // guide's numbers fit the message table: 6 horses taken 2 at a time give 15 pairs, the
        // count spread over message rows 0 to 2.
        englishLabels[171] = "How to Place a Bet";
        malayLabels[171] = "Bagaimana untuk Bet";
        englishLabels[172] = "Here's a quick guide to get you started.";
        malayLabels[172] = "Disini bantuan rengkas untuk anda bermain.";
        englishLabels[173] = "The Basics";
        malayLabels[173] = "Asas Permainan";
        // Index 174 states 6 horses and index 175 states a bet on 2 horses. Indexes 176 and 177
        // are one sentence, where 177 starts with two spaces to line up under the text after the
        // dash in 176.
        englishLabels[174] = "- There are 6 horses in each race.";
        malayLabels[174] = "- Terdapat 6 kuda dalam perlumbaan ini.";
        englishLabels[175] = "- You can bet on 2 horses to win.";
        malayLabels[175] = "- Anda boleh bet 2 kuda untuk menang.";
        englishLabels[176] = "- In the example above, horse 3 and 5";
        malayLabels[176] = "- Dalam contoh diatas, kuda 3 dan 5";
        englishLabels[177] = "  are the winners.";
        malayLabels[177] = "  adalah pemenang.";
        // Indexes 178 to 183 walk through picking horses 2 and 4 on the betting table, one line
        // per index.
        englishLabels[178] = "Look at the betting table above. The left column";
        malayLabels[178] = "Lihat pada Carta perlumbaan diatas. Nombor dikiri";
        englishLabels[179] = "and top row (red) represent the horse numbers.";
        malayLabels[179] = "dan diatas (merah) adalah nombor kuda.";
        englishLabels[180] = "Choose the two horses you want to bet on.";
        malayLabels[180] = "Pilih 2 kuda yang anda mahu bertaruh.";
        englishLabels[181] = "Let's say you want 2 and 4. Find the box where";
        malayLabels[181] = "Katalah anda mahu 2 dan 4. Cari kotak dimana";
        englishLabels[182] = "your chosen horses intersect.";
        malayLabels[182] = "nombor kuda anda bertembung.";
        englishLabels[183] = "Click on that box to place your bet.";
        malayLabels[183] = "Klik pada kotak tersebut untuk bet.";
        // Indexes 184 to 189 explain the betting box. Index 185 names the yellow win price and
        // index 188 the red bet amount.
        englishLabels[184] = "Understanding the Betting Box";
        malayLabels[184] = "Memahami Kotak Bet";
        englishLabels[185] = "Win Price (yellow):";
        malayLabels[185] = "Hadiah (kuning):";
        englishLabels[186] = "- The payout if your horses win.";
        malayLabels[186] = "- Bayaran hadiah jika kuda anda menang.";
        englishLabels[187] = "Tip: Stronger horses usually have lower win prices.";
        malayLabels[187] = "Tip: Kuda kuat biasanya rendah hadiah kemenangan.";
        englishLabels[188] = "Bet Amount (red):";
        malayLabels[188] = "Jumlah bet (merah):";
        englishLabels[189] = "- How much everybody bet on this combination.";
        malayLabels[189] = "- Berapa banyak orangramai bet pada kotak ini.";
        // Indexes 190 to 194 explain multiple bets. Indexes 193 and 194 are one sentence that ends
        // by naming the Start button.
        englishLabels[190] = "Placing Mutiple Bets";
        malayLabels[190] = "Bet pelbagai kotak";
        englishLabels[191] = "You can bet on as many combination as you like.";
        malayLabels[191] = "Anda boleh bet seberapa banyak kotak anda mahu.";
        englishLabels[192] = "Click on different boxes to place multiple bets.";
        malayLabels[192] = "Klik pada mana-mana kotak lain untuk bet.";
        englishLabels[193] = "Once you're satisfied with your bets, click the";
        malayLabels[193] = "Bila selesai dengan bet anda, klik";
        englishLabels[194] = "'Start' button to begin the race!";
        malayLabels[194] = "'Start' untuk memulakan perlumbaan.";
        // Index 197 ends with a space, so a slot number or name is meant to follow it directly.
        englishLabels[195] = "Single Player Mode";
        malayLabels[195] = "Mod Seorang Diri";
        englishLabels[196] = "PLAY";
        malayLabels[196] = "MAIN";
        englishLabels[197] = "SLOT ";
        malayLabels[197] = "SLOT ";

        // Returns 0 after writing index 197, the highest label index, which means 198 slots are
        // filled in each table. Like loadMessages, the result carries no count of what was
        // written.
        return 0;
    }

}
