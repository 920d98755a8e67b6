package unnamed;

public class MatchInfo
{
    public String simplifiedChineseName;
    public String traditionalChineseName;
    public String englishName;
    public String teamId;
    public String flag;
    public int favoriteFlag;

    public MatchInfo()
    {
        // flag starts as "" while the other strings start null.
        this.flag = "";
    }
}
