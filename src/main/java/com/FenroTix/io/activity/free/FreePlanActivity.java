/*
 * Shows a long, scrolling plan page as a list of rows. Most rows are fixed images and text blocks,
 * and two rows take their values from a server request. initView sets up a vertical RecyclerView
 * whose adapter reads the shared beans list. loadData posts the mining-info request and then calls
 * initDta to fill that list. When the response arrives, onResponse writes the formatted user count
 * and total output into those two rows by fixed index and refreshes only them, so it depends on
 * initDta having built the list in its exact order.
 */
package com.FenroTix.io.activity.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.free.FreeMiningInfoBean;
import com.FenroTix.io.entity.free.FreePlanBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.FreePlanItem;
import com.FenroTix.io.widget.MeasureRecyclerView;

import java.util.ArrayList;

/**
 * Each row's look is decided by FreePlanItem from its FreePlanBean; this class only builds the
 * list and updates the two rows that hold live values.
 */
public class FreePlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    MeasureRecyclerView mRecyclerView;

    private BaseRecyclerViewAdapter<FreePlanBean> adapter;

    /**
     * Backing list for the adapter. Row order matters because onResponse reaches entries 37 and 38
     * by position, so adding or removing any row before them in initDta shifts those targets.
     */
    private ArrayList<FreePlanBean> beans = new ArrayList();

    /**
     * Launch helper that stores the two strings as extras under "userCount" and "totalCount", the
     * keys that initDta reads back through getIntent().
     */
    public static void start(Context context,String userCount,String totalCount){
        Intent intent = new Intent(context, FreePlanActivity.class);
        intent.putExtra("userCount",userCount);
        intent.putExtra("totalCount",totalCount);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusColor(getColor(R.color.colorPrimaryDark));
        // A vertical LinearLayoutManager lays the rows out top to bottom in list order, the same
        // order initDta builds them in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // buildView makes a new FreePlanItem whatever the viewType, so every row kind uses the
        // same view class, and bindViewData passes each bean to that view to render.
        adapter = new BaseRecyclerViewAdapter<>(getActivity(), beans, new BaseRecyclerViewAdapter.Delegate<FreePlanBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                FreePlanItem item = new FreePlanItem(getActivity());
                return item;
            }

            @Override
            public void bindViewData(int position, FreePlanBean data, View view) {
                FreePlanItem item = (FreePlanItem) view;
                // Skips binding when the view is null; the cast above succeeds only because
                // buildView always returns a FreePlanItem.
                if (item != null) {
                    item.setData(data);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The request is posted before initDta fills beans, so the index lookups in onResponse
        // assume the response is handled after initDta has added at least 39 rows.
        OKHttpManager.postAsynRequest(URLConstant.miningInfo, params, new OKHttpManager.ResultCallback<BaseBean<FreeMiningInfoBean>>() {
            @Override
            public void onError(int code, String msg, String token) {
                // Error code 6008 also clears the stored free-login value before the refresh
                // indicator stops; any other error code only stops the refresh.
                if (code == 6008) {
                    SpUtil.setFreeLogin("");
                }
                finishRefresh();
            }

            @Override
            public void onResponse(BaseBean<FreeMiningInfoBean> body) {
                // Stopping the refresh first means the indicator ends even if filling the rows
                // below throws.
                finishRefresh();
                // positions 37 and 38 are the two data rows added in initDta()
                FreePlanBean totalUsersRow =  beans.get(37);
                // Appending "" turns the value into a String, whatever its numeric type, before
                // toNumber3 formats it for display.
                String totalUsers = BigDecimalUtils.toNumber3(body.getData().getTotalUsers() + "");
                totalUsersRow.setData(totalUsers);
                beans.set(37,totalUsersRow);
                // Setting the same bean back leaves the list unchanged; notifyItemChanged is what
                // makes the adapter rebind row 37 with the new value without redrawing the other
                // rows.
                adapter.notifyItemChanged(37);
                // Row 38 is the "当前总产出" row and takes totalOutput.
                FreePlanBean totalOutputRow =  beans.get(38);
                String totalOutput = BigDecimalUtils.toNumber3(body.getData().getTotalOutput() + "");
                totalOutputRow.setData(totalOutput);
                beans.set(38,totalOutputRow);
                adapter.notifyItemChanged(38);

            }
        },this);
        // Builds all rows synchronously, right after the request has been posted.
        initDta();
    }


    /**
     * Appends every row in display order and then gives the list to the adapter. The first
     * constructor argument of each FreePlanBean is a row type code that FreePlanItem interprets.
     * Image rows pass a mipmap resource, and text rows pass a colour string followed by the
     * paragraph.
     */
    private void initDta() {
        String totalCount = getIntent().getStringExtra("totalCount");
        String userCount = getIntent().getStringExtra("userCount");
        // This row is index 0; counting from here, the two type-3 rows created near the end land
        // at indexes 37 and 38, the positions onResponse updates.
        beans.add(new FreePlanBean(6, R.mipmap.img_plan_top));
        beans.add(new FreePlanBean(1, R.mipmap.img_plan1));
        beans.add(new FreePlanBean(2,"#FFFFFF","MSG平台于2021年创立，旨在为10年后的去中心化交易提供高效便利的场所。资产自己掌握、交易秒成交、无需实名、自由开户等去中心化交易优点似乎让我们看到理想国度。\n" +
                "\n" +
                "同时貔貅泛滥、撤池横行，套路复杂也让大众在去中心化交易中难受，当前的去中心化交易在我们眼中只解决了交易撮合和链上资产问题，但整体没有达到“交易所”该有的状态。推动去中心化交易所达到理想状态，是MSG平台的使命。"));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan2));
        beans.add(new FreePlanBean(2,"#FFFFFF","FantasyLand 理想国是MSG平台实现“完美”的去中心化交易所的关键，理想国是一个整合式生态，包含FAN免费挖FAN引擎，使用FAN作为母币的Fantasy公链、使用FAN作为治理币的FanDex，承载千万用户的MSG APP及钱包，使用FAN兑换筹码的去中心化小游戏厅FantasyMiniCasino和使用FAN作为流通且机制上创新的链游Fantasy Land这六大模块。"));
        beans.add(new FreePlanBean(2,"#FFFFFF","理想国项目最大的特点是“整合”，免费挖FAN有它独特的优势，是一个持续吸粉发动机，有项目成功就是整合了公链和免费挖FAN；这次理想国将整合“免费挖FAN”、“流量留存平台”、“公链”、“去中心化交易所”以及“聚合游戏平台”，让生态更有可玩性和粘性，从而加速FAN流通、使用和升值。互相依赖、互相赋能也互相放大，也让我们的FAN价值螺旋上升。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan2_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan3));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 - FAN免费挖FAN是理想国的发动机。这是一个被验证过的成功模型，让大家参与到理想国生态建设中，让MSG APP、钱包和公链有了不断的水源，进一步灌溉到去中心化交易引擎FanDex和聚合游戏模块这两大价值型产品上。"));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan4));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan4_1));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 - Fantasy公链（中文名：米饭公链）是理想国的地基，是MSG去中心化交易所和聚合游戏模块的核心底层，它保证了所有的生态都是在为FAN币赋能，让FAN家人得利。它是一条EVM兼容链，继承了以太坊POS系的优秀基因，稳定的3秒出块能力，在高扩展性、安全性和去中心化三个方向取得了最佳平衡。"));

        beans.add(new FreePlanBean(2,"#FFFFFF","由于有了自己的公链，大家挖到的FAN可以作为手续费触发合约就不需要其他交易所购买手续费代币，大家挖到的FAN提FAN上链即可参与各种质押、各种项目和各种玩法，这是其他没有公链的免费挖FAN项目不能比的优势，它为一切的运转提供了便利；"));
        beans.add(new FreePlanBean(2,"#FFFFFF","同时，米饭公链本身具有自循环能力，节点质押挖FAN将稳定流动性，总量固定随着生态人员增长而价格上涨，最终还是FAN家人得利。"));
     beans.add(new FreePlanBean(1, R.mipmap.img_plan5));
     beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 - MSG APP是理想国的蓄水池，它解决了整个系统的人员存留问题。MSG APP本身提供了钱包、交易对、K线以及通向去中心化交易所的快速通道，也被证明了这是一个能造血存活的商业模型。它本身的应用特性将为FAN家人的依赖和存留创造了条件。人员存留的更好，外面的项目也会被FAN生态吸引，从而赋能到米饭公链上，我们的产品就会持续放大创造价值。"));
       beans.add(new FreePlanBean(2,"#FFFFFF","MSG APP由于原生安卓产品和不断积累的web3j链上交互经验，为各大模块中简单和高效操作提供了保障，这让FAN免费挖FAN提FAN，到公链上参与生态更容易，没有繁琐流程，没有嵌套网页，无需要切换APP，让去中心化的体验更好，也让六大模块更丝滑。"));
        beans.add(new FreePlanBean(2,"#FFFFFF","香港注册的MSG实体公司让MSG钱包可以直接兑换港币打到你的银行账户，进一步降低了对中心化所的依赖，为实现独立的去中心化交易所铺平道路。运行多年数万人使用过的MSG钱包将提供安全的五大模块内的支付，纵观第二代互联网，微信用社交留住支付，支付宝用电商留住支付，抖音和美团也都用自己的业务让支付发芽；支付必不可少，且支付从来都不独立存在，MSG钱包支付已打磨多时，将整装待发赋能FantasyLand理想国。"));

        beans.add(new FreePlanBean(4, R.mipmap.img_plan5_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan6));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 – FanDex（中文名：饭得叉）是FAN家人手上一把利剑，它是理想国去中心化交易所的撮合引擎，并收取千三手续费。交易所一直是加密行业的明珠，FanDex让整个理想国生态有了变现价值基础。FanDex将进驻MSG去中心化交易所的审核区，上线优质项目，让大家免受诈骗和跑路项目困扰，这是我们和其他DEX的不同，保护投资者极其重要，也是我们塑造完美去中心化所必走之路。同时规划中FanDex V2也可以穿透其他公链进行跨链交易，手续费收益将是整个系统中的核心收入。"));
        beans.add(new FreePlanBean(2,"#FFFFFF","FanDex同时还附带一个原生矿池FantasyPool(中文名：大锅饭)，MSG平台将审核并剔除貔貅、跑路及高风险项目，剩下入驻理想国生态的项目都可以获得一定的FAN激励，在项目安全运行一段时间后发放，作为交换条件各项目方也会提供他们的代币在“大锅饭”池内，FAN家人可以质押FAN来免费获得这些代币。"));

        beans.add(new FreePlanBean(4, R.mipmap.img_plan6_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan7));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 – FanMiniCasino（中文名：饭得碗）是一个聚合型去中心化小游戏厅，是FAN家人手上另一把利剑，也是我们沙盘上的一个战略高地。它让FAN家人的琐碎时间得到利用，让挖FAN不再单调，提高了MSG APP的活跃度，也提高了米饭公链的活跃度，也能吸引更多人入驻生态。不管社会怎么变，游戏永远是人的需求，传统互联网时代有联众、移动互联网时代有QQ游戏厅，区块链时代也应该有”饭得碗”。"));
        beans.add(new FreePlanBean(2,"#FFFFFF","将大众热爱的休闲傻瓜小游戏以FAN币作为流通介质，加速FAN在琐碎场景下的使用，闲暇之余用FAN作为流通筹码玩一把消消乐或者三国杀是何等惬意，赚到的FAN也可以快速一键通过MSG APP卖成港币打到你的卡内，一切都丝滑，一切似乎触手可及。"));

        beans.add(new FreePlanBean(4, R.mipmap.img_plan7_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan8));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块互相放大 - Fantasy Land链游（中文名：待定）作为生态中的当家元宇宙链游，既有创新机制和经济模型，又希望实现大型网游的故事与玩法。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan8_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan9));
        beans.add(new FreePlanBean(2,"#FFFFFF","六大模块是一座高塔，非一朝一夕可达。但MSG团队有着必成的信心，因为过去的8年，我们开发过游戏，开发过公链，开发过DEX，也开发过MEME，面对理想国我们已有准备；\n" +
                "经历过失败，也享受过成功，体现人生价值是我们追求这一切的动力，我们对待理想国必是务实且勇往直前。"));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan10));
        beans.add(new FreePlanBean(2,"#FFFFFF","FAN币作为理想国6大模块的血液，在所有应用场景中流通使用。FAN发行总量为100万亿，100%通过免费挖FAN分给理想国的建设者。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan10_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan11));
        beans.add(new FreePlanBean(2,"#FFFFFF","理想国的国民数量是我们整个发动机的核心参数，FAN的流通计划也以参与人数作为唯一衡量标准，免费挖FAN达到100万人时开通场外转让和场外交易，达到1000万人时上线全球一线交易所。"));
        // Index 37: a type-3 row with an empty value and a title; onResponse later fills the value
        // with the formatted total user count.
        FreePlanBean freePlanBean = new FreePlanBean(3, "");
        freePlanBean.setDataTitle("挖fan总人数: " );
        beans.add(freePlanBean);
        // Index 38: the second type-3 row, whose value onResponse fills with the formatted total
        // output.
        FreePlanBean freePlanBean2 = new FreePlanBean(3, "");
        freePlanBean2.setDataTitle("当前总产出: " );
        beans.add(freePlanBean2);

        beans.add(new FreePlanBean(1, R.mipmap.img_plan12));
        beans.add(new FreePlanBean(2,"#FFFFFF","Fantasy Land的经济模型以FAN为绝对中心，这里存在的子经济模型包括："));
        beans.add(new FreePlanBean(2,"#FFFFFF","1.  FAN免费挖FAN"));
        beans.add(new FreePlanBean(2,"#FFFFFF","2.  FAN质押挖FAN（“米饭公链”上线后）"));
        beans.add(new FreePlanBean(2,"#FFFFFF","3.  使用FAN作为合约触发手续费（“米饭公链”上线后）"));
        beans.add(new FreePlanBean(2,"#FFFFFF","4.  FAN质押挖USDT（“饭得叉”上线后，USDT收益来源于FanDex 3%的交易手续费）"));
        beans.add(new FreePlanBean(2,"#FFFFFF","5.  FAN质押获取新项目代币（“大锅饭”上线后）"));
        beans.add(new FreePlanBean(2,"#FFFFFF","6.  FAN质押挖USDT2（USDT来源于MSG平台广告收益）"));
        beans.add(new FreePlanBean(2,"#FFFFFF","7.  使用FAN作为“饭得碗”聚合游戏板块流通介质"));
        beans.add(new FreePlanBean(2,"#FFFFFF","8.  使用FAN在FantasyLand 链游中合成和购买装备"));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan13));
        beans.add(new FreePlanBean(2,"#FFFFFF","为了激励FAN家人一起加入建设我们的理想国，FAN免费挖FAN采用了阶梯减产机制，随着人员的增加，挖矿难度变大，FAN也变得越来越稀缺。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan13_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan14));
        beans.add(new FreePlanBean(2,"#FFFFFF","人员增长是我们理想国健康的关键指标，每位家人拉新成功且在线都将获得30%的基础速率加成，我们称为团队速率。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan14_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan15));
        beans.add(new FreePlanBean(2,"#FFFFFF","作为未来的去中心化交易所，我们需要让家人熟悉它的功能，在FAN加人数达到200万时，将开放产品激励，届时如果FAN家人平时使用MSG的钱包、K线和交易等功能的任何一个，将获得额外挖FAN提速。"));
        beans.add(new FreePlanBean(4, R.mipmap.img_plan15_1));

        beans.add(new FreePlanBean(1, R.mipmap.img_plan16));

        // The last row uses the one-argument constructor with type 5 and carries no image or text.
        beans.add(new FreePlanBean(5));
        // Hands the completed list to the adapter once every row, including the two type-3 rows,
        // is in place.
        adapter.setList(beans);
    }

    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
