/*
 * Turns news grouped under date-string keys into one flat list of rows, newest group first, where
 * each group opens with a date header row followed by one row per news item. The constructor sorts
 * the keys and builds the flat news list, the group sizes and the header positions, and every
 * later call reads only these. getItemViewType looks a position up in headerPositions, and getView
 * uses that type to build or reuse either a date header or an item row. Item rows get a message
 * chosen by the item's operating type, a box shown or hidden by its type, and a click that opens a
 * detail screen for types 1, 2 and 3.
 */
package galrafen.com.blastbigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import galrafen.com.blastbigdata.R;
import galrafen.com.blastbigdata.activity.NewsDetail;
import galrafen.com.blastbigdata.activity.NewsTransportDetail;
import galrafen.com.blastbigdata.bean.News;
import galrafen.com.blastbigdata.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 描述：消息列表Adapter
 */
public class NewsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Item count of each group in sorted key order, used only to derive headerPositions.
     */
    private ArrayList<Integer> groupSizes;
    private LinkedHashMap<String, ArrayList<News>> groupedNews = null;
    /**
     * Flat row list with one entry per row. Each group contributes its first item once more as the
     * header's entry and then all its items, so its size equals rowCount.
     */
    private ArrayList<News> news;
    /**
     * Being final with initializers makes these constants usable as switch case labels in getView,
     * and both must stay below getViewTypeCount's 2.
     */
    final int viewTypeHeader = 0;
    final int viewTypeItem = 1;
    //行数
    int newsCount = 0;
    /**
     * Rows shown: every news item plus one header per key.
     */
    int rowCount = 0;
    /**
     * Row index of each group's header, in ascending order.
     */
    private ArrayList<Integer> headerPositions;

    public NewsListAdapter(Context context, LinkedHashMap<String, ArrayList<News>> groupedNews) {
        super();
        this.context = context;
        this.groupedNews = groupedNews;
        groupSizes = new ArrayList<>();
        news = new ArrayList<>();
        //将系列数据类型转为List
        ArrayList<String> keys = new ArrayList<>();
        for (String key : groupedNews.keySet()) {
            keys.add(key);
        }

        // Keys are compared as digits at indexes 0–3, 5–6 and 8–9, read as year, month and day,
        // with the second key's value first so later keys sort first. For example, two keys of the
        // same year with months 06 and 05 put the 06 key first.
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDates((String) o1, (String) o2);
            }

            //按日期降序
            public int compareDates(String string1, String string2) {
                // Each key must be at least 10 characters long with digits at those indexes, or
                // substring throws StringIndexOutOfBoundsException or parseInt throws
                // NumberFormatException.
                int result = Integer.compare(Integer.parseInt(string2.substring(0, 4)), Integer.parseInt(string1.substring(0, 4)));
                if (result == 0)
                    result = Integer.compare(Integer.parseInt(string2.substring(5, 7)), Integer.parseInt(string1.substring(5, 7)));
                if (result == 0)
                    result = Integer.compare(Integer.parseInt(string2.substring(8, 10)), Integer.parseInt(string1.substring(8, 10)));
                return result;
            }
        });

        // The header entry is the group's first item, whose actual_time gives the header its date.
        // An empty group makes get(0) throw IndexOutOfBoundsException.
        for (String key : keys) {
            news.add(groupedNews.get(key).get(0));
            news.addAll(groupedNews.get(key));
            groupSizes.add(groupedNews.get(key).size());
            newsCount += groupedNews.get(key).size();
        }
        // For example, groups of 2 and 3 items give 5 + 2 = 7 rows.
        rowCount = newsCount + groupedNews.keySet().size();
        //初始化
        int count = 0;
        headerPositions = new ArrayList<>();
        // Each header follows the previous group's header and items. For sizes 2 and 3, count goes
        // 0 → 3 → 6, which puts the headers at 0 and 3 and the items at 1–2 and 4–6.
        for (int i = 0; i < groupSizes.size(); i++) {
            headerPositions.add(count);
            count += groupSizes.get(i) + 1;
        }
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int position) {
        // A header row returns its group's first item, the same object as the row just below it.
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A linear scan over headerPositions, one comparison per group, and a position matching
        // none of them is an item row.
        boolean isHeader = false;
        for (int i = 0; i < headerPositions.size(); i++) {
            if (position == headerPositions.get(i)) {
                isHeader = true;
            }
        }
        if (!isHeader)
            return viewTypeItem;
        return viewTypeHeader;
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects getItemViewType to return 0 up to this count minus one, and it hands
        // getView recycled views only of the same type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsListAdapter.ViewHolder1 holder1 = null;
        NewsListAdapter.ViewHolder2 holder2 = null;

        int type = getItemViewType(position);
        final News newsItem = news.get(position);

        if (convertView != null) {
            switch (type) {
                case viewTypeHeader:
                    // The cast relies on recycled header-type views carrying the ViewHolder1 tag
                    // set when they were inflated.
                    holder1 = (NewsListAdapter.ViewHolder1) convertView.getTag();
                    break;
                case viewTypeItem:
                    // Items of type "1" never reuse convertView; a fresh row and holder are built
                    // for them on every call. getType must not be null here, since equals is
                    // called on it.
                    if (newsItem.getType().equals("1")) {
                        convertView = View.inflate(context, R.layout.news_list_item, null);
                        holder2 = new NewsListAdapter.ViewHolder2(convertView);
                        convertView.setTag(holder2);
                    } else {
                        holder2 = (NewsListAdapter.ViewHolder2) convertView.getTag();
                    }
                    break;
            }
        } else {
            switch (type) {
                case viewTypeHeader:
                    convertView = View.inflate(context, R.layout.news_list_date_item, null);
                    holder1 = new NewsListAdapter.ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case viewTypeItem:
                    convertView = View.inflate(context, R.layout.news_list_item, null);
                    holder2 = new NewsListAdapter.ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
        }


        switch (type) {
            case viewTypeHeader:
                // holder1 is null only when a recycled header view carried no tag, and then a
                // fresh header row is built.
                if (holder1 == null) {
                    convertView = View.inflate(context, R.layout.news_list_date_item, null);
                    holder1 = new NewsListAdapter.ViewHolder1(convertView);
                    convertView.setTag(holder1);
                }

                // actual_time must be a decimal string of epoch milliseconds, or parseLong throws
                // NumberFormatException.
                Date date = new Date(Long.parseLong(newsItem.getActual_time()));
                holder1.dateText.setText(DateUtil.formatDateMillis(date));
                break;

            case viewTypeItem:
                // An empty operating type or "2" goes to the transport branch. Other codes are
                // handled only if listed below; any other code clears the text.
                if (!TextUtils.isEmpty(newsItem.getOperating_type()) && !newsItem.getOperating_type().equals("2")) {
                    //非运输动态
                    switch (newsItem.getOperating_type()) {
                        case "1":
                            holder2.projectName.setText(newsItem.getProject_name() + " 将于 " + DateUtil.formatTimestamp(newsItem.getActual_time()) + " 进行爆破任务");
                            break;
                        case "3":
                            // substring(11) keeps the formatted timestamp from its twelfth
                            // character on, and a formatted text shorter than 11 characters makes
                            // it throw StringIndexOutOfBoundsException. Codes 1, 9 and 10 show the
                            // whole timestamp instead.
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 进入库房");
                            // Codes 3, 8, 9, 10 and 16 set ll_box on every bind, GONE for type "1"
                            // and VISIBLE otherwise. Codes 1, 4, 5, 6 and 7 leave it as the
                            // inflated or recycled row already had it.
                            if (newsItem.getType().equals("1")) {
                                hideBox(convertView);
                            } else {
                                LinearLayout ll_box = convertView.findViewById(R.id.ll_box);
                                ll_box.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "4":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 完成炸材发放");
                            break;
                        case "5":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 完成退库任务");
                            break;
                        case "6":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 完成装填");
                            break;
                        case "7":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 已起爆");
                            break;
                        case "8":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 确认任务完成");
                            if (newsItem.getType().equals("1")) {
                                hideBox(convertView);
                            } else {
                                LinearLayout ll_box = convertView.findViewById(R.id.ll_box);

                                ll_box.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "9":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()) + " 处理预警");
                            if (newsItem.getType().equals("1")) {
                                hideBox(convertView);
                            } else {
                                LinearLayout ll_box = convertView.findViewById(R.id.ll_box);

                                ll_box.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "10":
                            holder2.projectName.setText(newsItem.getProject_name() + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()) + " 上传图片");
                            if (newsItem.getType().equals("1")) {
                                hideBox(convertView);
                            } else {
                                LinearLayout ll_box = convertView.findViewById(R.id.ll_box);

                                ll_box.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "16":
                            //退库任务
                            convertView = View.inflate(context, R.layout.news_list_item, null);
                            NewsListAdapter.ViewHolder2 holder21 = new NewsListAdapter.ViewHolder2(convertView);
                            convertView.setTag(holder21);
                            holder21.projectName.setText(newsItem.getProject_name() + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 有退库任务");
                            if (newsItem.getType().equals("1")) {
                                hideBox(convertView);
                            } else {
                                LinearLayout ll_box1 = convertView.findViewById(R.id.ll_box);
                                ll_box1.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            // Unlisted codes blank the title, so a recycled row shows none of its
                            // old text.
                            holder2.projectName.setText("");
                            break;
                    }
                } else {
                    //运输动态
                    if (holder2 == null) {
                        convertView = View.inflate(context, R.layout.news_list_item, null);
                        holder2 = new NewsListAdapter.ViewHolder2(convertView);
                        convertView.setTag(holder2);
                    }
                    // Splits the project name after its first two characters with a space, so
                    // "AB123" becomes "AB 123". A name shorter than 2 characters makes substring
                    // throw.
                    holder2.projectName.setText(newsItem.getProject_name().substring(0, 2) + " " + newsItem.getProject_name().substring(2) + " 于 " + DateUtil.formatTimestamp(newsItem.getActual_time()).substring(11) + " 进入本辖区");
                }
                // A new listener replaces the earlier one on every bind, so a recycled row acts on
                // the item it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The constant-first equals keeps a null type from throwing here, and
                        // types other than 1, 2 and 3 do nothing on tap. The item travels as a
                        // Serializable extra under "newsItem".
                        if ("1".equals(newsItem.getType()) || "3".equals(newsItem.getType())) {
                            Intent intent = new Intent(context, NewsDetail.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsItem", newsItem);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("2".equals(newsItem.getType())) {
                            Intent intent = new Intent(context, NewsTransportDetail.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("newsItem", newsItem);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Item row holder, and getView writes every message line into projectName.
     */
    class ViewHolder2 {
        @BindView(R.id.item_title)
        TextView projectName;
        @BindView(R.id.item_type)
        TextView projectType;

        public ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row holder for the group's date text.
     */
    class ViewHolder1 {
        @BindView(R.id.date_text)
        TextView dateText;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * GONE removes ll_box from the layout so it takes no space. The row must contain an ll_box
     * view, since findViewById returns null otherwise.
     */
    private void hideBox(View convertView) {
        LinearLayout ll_box1 = convertView.findViewById(R.id.ll_box);
        ll_box1.setVisibility(View.GONE);

    }
}
